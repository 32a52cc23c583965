package com.peltarel.zhuawawa.mine.bean;

/**
 * The mine screen: the user, the unread message count, the coins the invitation and app-comment
 * rewards give, and the ad (image, link, title).
 */
public class MineInfoBean {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String id;
        public String user_nicename;
        public String avatar;
        public String sex;
        public int coin;
        public int message_num;
        public int reward_invite_friend;
        public int reward_app_comment;
        public String ad_img;
        public String ad_url;
        public String ad_title;
    }
}
