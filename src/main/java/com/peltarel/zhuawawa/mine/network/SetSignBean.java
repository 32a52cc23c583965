package com.peltarel.zhuawawa.mine.network;

/**
 * Whether today's sign-in wheel was shown (is_show 1).
 */
public class SetSignBean {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public int is_show;
    }
}
