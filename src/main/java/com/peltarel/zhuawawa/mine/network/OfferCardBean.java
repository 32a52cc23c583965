/*
 * Holds the coupon reply: code and msg as the server sent them, and data as a list of coupons,
 * each with its id, notice id, name, description and end time kept as strings.
 */
package com.peltarel.zhuawawa.mine.network;

import java.util.List;

/**
 * The user's coupons; code "1" when there are any.
 */
public class OfferCardBean {
    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String card_id;
        public String card_notice_id;
        public String card_name;
        public String desc;
        public String end_time;
    }
}
