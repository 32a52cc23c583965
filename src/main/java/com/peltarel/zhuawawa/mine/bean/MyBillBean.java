package com.peltarel.zhuawawa.mine.bean;

import com.peltarel.zhuawawa.base.BaseBean;

import java.util.List;

/**
 * One page of the user's bills, newest first.
 */
public class MyBillBean extends BaseBean {
    public DataBean data;

    public static class DataBean {
        public List<BillBean> list;
    }

    public static class BillBean {
        public String title;
        /** The coin change: positive gained, negative spent. */
        public int coin;
        public int balance;
        /** Seconds since the epoch. */
        public long time;
    }
}
