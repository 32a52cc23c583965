package com.peltarel.zhuawawa.home.bean;

/**
 * A PayPal order: its id and the amount as a decimal string such as "9.99".
 */
public class PaypalBean {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String oid;
        public String money;
    }
}
