package com.peltarel.zhuawawa.mine.bean;

import java.util.List;

/**
 * The mall: the user's coins, the week/month cards (daily), the products (charge) and the
 * one-time offers (presenter, which send the coins as bodyCoin).
 */
public class ChargeMoneyBean {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String coin;
        public List<DailyBean> daily;
        public List<ChargeBean> charge;
        public List<ChargeBean> presenter;

        public static class ChargeBean {
            public String charge_id;
            public int bodycoin;
            public int bodyCoin;
            public int give_coin;
            public double money;
            public double money_before;
            public String label;
            /** A gift sent with the product, and how many. */
            public String name;
            public int number;
        }

        /** A card: bodycoin at once, then give_coin a day for days, total_coin in all. */
        public static class DailyBean extends ChargeBean {
            public String days;
            public String total_coin;
        }
    }
}
