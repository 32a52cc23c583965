package com.peltarel.zhuawawa.game.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A room as the caller sees it: the machine and its doll, the current player and game, the
 * viewers, and the caller's coins, catches, collect flag and place in the queue.
 */
public class RoomInfoBean {
    public int code;
    public String msg;
    public Info data;

    public static class Info implements Serializable {
        public String room_id;
        public String room_name;
        public String room_no;
        public String giftname;
        public String gifticon;
        public int spendcoin;
        /** Coins a rotate (甩爪) costs. */
        public int rotate_coin;
        public int status;
        public int persons;
        public List<NowUser> audiences;
        /** The caller's coins. */
        public int coin;
        /** The caller's catches in this room. */
        public int my_catch;
        public int is_collect;
        /** The caller's place in the queue, 0 when not queued. */
        public int queue_num;
        /** Seconds left to take the turn offered to the caller, 0 when none. */
        public int my_turn;
        /** 1 while the machine is kept for the caller to play again. */
        public int play_again;
        /** The newest room message's id; messages after it are new. */
        public long last_msg_id;
        /** Both null when nobody is playing. */
        public NowUser now_user;
        public NowGame now_game;

        public static class NowUser implements Serializable {
            public String id;
            public String user_nicename;
            public String avatar;
        }

        public static class NowGame implements Serializable {
            public String id;
        }
    }
}
