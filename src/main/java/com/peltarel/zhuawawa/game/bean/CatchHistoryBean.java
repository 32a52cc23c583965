package com.peltarel.zhuawawa.game.bean;

import java.util.List;

/**
 * Recent catches in a room, newest first.
 */
public class CatchHistoryBean {
    public int code;
    public String msg;
    public List<Item> data;

    public static class Item {
        public String user_nicename;
        public String avatar;
        public String giftname;
        /** Seconds since the epoch. */
        public long time;
    }
}
