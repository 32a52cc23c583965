package com.peltarel.zhuawawa.game.bean;

/**
 * The answer to a command: the balance after it, and for GRAB the round's result.
 */
public class GameResultBean {
    public int code;
    public String msg;
    public Data data;

    public static class Data {
        public int coin;
        public int caught;
        public String giftname;
        public String gifticon;
        /** The won doll's number, null for a miss. */
        public String doll_id;
    }
}
