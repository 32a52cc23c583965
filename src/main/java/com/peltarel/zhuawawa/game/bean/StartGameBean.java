package com.peltarel.zhuawawa.game.bean;

import com.peltarel.zhuawawa.game.model.GameStatus;

/**
 * The answer to starting a round: "play" with the round's gameId and length, or "queue" with the
 * caller's place; coin is the balance after.
 */
public class StartGameBean {
    public int code;
    public String msg;
    public Data data;

    public static class Data extends GameStatus {
        public String status;
        public int queue_num;
        public int seconds;
        public int coin;

        public boolean isPlaying() {
            return "play".equals(status);
        }
    }
}
