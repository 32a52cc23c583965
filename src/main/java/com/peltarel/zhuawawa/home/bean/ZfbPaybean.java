package com.peltarel.zhuawawa.home.bean;

/**
 * An Alipay order: the signed order string for the Alipay client.
 */
public class ZfbPaybean {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String oid;
        public String paycode;
    }
}
