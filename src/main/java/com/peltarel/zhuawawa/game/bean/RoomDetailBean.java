package com.peltarel.zhuawawa.game.bean;

/**
 * The room's doll and how often it was played and caught.
 */
public class RoomDetailBean {
    public int code;
    public String msg;
    public Data data;

    public static class Data {
        public String giftname;
        public String gifticon;
        public String room_no;
        public int spendcoin;
        public int rounds;
        public int catches;
    }
}
