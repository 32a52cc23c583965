/*
 * Holds the server's answer for a product with a coupon applied: the code, the message, and the
 * coin, bonus and total amounts, all as strings read through getters.
 */
package com.peltarel.zhuawawa.mine.network;

/**
 * A product's coins with a coupon applied.
 */
public class ChangeOfferCardBean {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String coin;
        private String give_coin;
        private String total_coin;

        public String getCoin() {
            return coin;
        }

        public String getGive_coin() {
            return give_coin;
        }

        public String getTotal_coin() {
            return total_coin;
        }
    }
}
