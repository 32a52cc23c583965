package com.peltarel.zhuawawa.popups.bean;

import java.util.List;

/**
 * The server's current activities.
 */
public class ActivityBean {
    public int code;
    public String msg;
    public List<ActivityItem> data;

    public static class ActivityItem {
        /** Image URL. */
        public String bg;
        /** What a tap opens, see RouterComponent.navigate. */
        public String cmd;
        public String title;
    }
}
