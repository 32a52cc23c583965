package com.peltarel.zhuawawa.home.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A WeChat order: the app pay parameters, or for H5 pay the page address and its domain.
 */
public class WxPaybean {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String oid;
        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        @SerializedName("package")
        public String packageX;
        public String paySign;
        public String mweb_url;
        public String paydomain;
    }
}
