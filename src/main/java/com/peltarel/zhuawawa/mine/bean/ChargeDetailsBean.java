package com.peltarel.zhuawawa.mine.bean;

/**
 * A paid order: pay_id is the product bought ("-101" week card, "-102" month card), daily_end
 * the last day of a card.
 */
public class ChargeDetailsBean {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String oid;
        public String pay_id;
        public String daily_end;
    }
}
