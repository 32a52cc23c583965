package com.peltarel.zhuawawa.mine.bean;

import com.peltarel.zhuawawa.base.BaseBean;

import java.util.List;

/**
 * The user's dolls in one state: 0 kept, 1 waiting for delivery, 2 delivered.
 */
public class MyDollBean extends BaseBean {
    public DataBean data;

    public static class DataBean {
        public List<DollBean> list;
    }

    public static class DollBean {
        public String id;
        public String name;
        /** Relative to Urls.BASE_URL. */
        public String icon;
        public int status;
        /** Seconds since the epoch of the last change of state. */
        public long time;
    }
}
