/*
 * Holds a payment order answer as plain public fields: a status code and message wrapping a data
 * object with the values the client needs to start the payment.
 */
package com.peltarel.zhuawawa.home.bean;

/**
 * A Huawei order: the merchant's keys and the pay request; requestId is the order id.
 */
public class HuaweiPaybean {
    public int code;
    public String msg;
    public DataBean data;

    /**
     * Each field name must match its key in the server's answer, since fields are filled by name.
     */
    public static class DataBean {
        public String applicationID;
        public String merchantId;
        public String pay_pub_key;
        public String pay_private_key;
        public String productName;
        public String productDesc;
        public String merchantName;
        public String requestId;
        public String country;
        public String currency;
        public String sdkChannel;
        public String urlVer;
        public String serviceCatalog;
        public String amount;
        public String extReserved;
        public String sign;
        public String url;
    }
}
