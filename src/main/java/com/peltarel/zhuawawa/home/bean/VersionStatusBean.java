/*
 * Carries the start-up answer as a status code and message wrapping a data object of config
 * fields. Flags and second counts such as failWaitSeconds arrive as text, so each reader must
 * parse them and handle a missing or non-numeric value itself.
 */
package com.peltarel.zhuawawa.home.bean;

/**
 * Version status and start-up config; every field is a string as the server sends it.
 */
public class VersionStatusBean {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String status;
        public String url;
        public String serverurl;
        public String failWaitSeconds;
        public String successWaitSeconds;
        public String jicunNdayAutoRecharge;
        public String is_huawei;
        public String is_guestlogin;
        public String is_weixin;
        public String is_mobile;
        public String isNeedWxH5Pay;
        public String isCanChangeName;
        public String isUseQuickStartBtn;
        public String titleClassify;
        public String benefitData;
        public String filterAddrs;
        public String facUids;
    }
}
