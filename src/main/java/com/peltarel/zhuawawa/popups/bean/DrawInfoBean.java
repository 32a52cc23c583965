package com.peltarel.zhuawawa.popups.bean;

/**
 * The week/month card's daily coins: is_drawed 1 when the server paid today's coins just now, with
 * the card in info.
 */
public class DrawInfoBean {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public int is_drawed;
        public Info info;
    }

    public static class Info {
        /** 周卡 or 月卡. */
        public String name;
        public int coin;
        /** The card's last day. */
        public String end;
    }
}
