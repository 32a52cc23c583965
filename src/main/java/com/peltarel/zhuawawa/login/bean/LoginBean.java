package com.peltarel.zhuawawa.login.bean;

/**
 * A login answer: the user, the session token and the coins given at registration (empty when the
 * account already existed).
 */
public class LoginBean {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String id;
        public String token;
        public String regcoin;
        public String user_nicename;
        public String avatar;
        public String sex;
        public int coin;
        public String usersig;
    }
}
