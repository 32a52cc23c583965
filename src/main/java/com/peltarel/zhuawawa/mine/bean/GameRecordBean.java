package com.peltarel.zhuawawa.mine.bean;

import com.peltarel.zhuawawa.base.BaseBean;

import java.util.List;

/**
 * The rounds the user played, newest first.
 */
public class GameRecordBean extends BaseBean {
    public DataBean data;

    public static class DataBean {
        public List<RecordBean> list;
    }

    public static class RecordBean {
        public String room_name;
        public String giftname;
        /** Relative to Urls.BASE_URL. */
        public String icon;
        public int spendcoin;
        /** 1 won, 0 missed. */
        public int result;
        /** Seconds since the epoch. */
        public long time;
    }
}
