/*
 * Holds the sign-in award reply: data carries the day's list of awards, each an id with a name,
 * and the is_choujiang flag. The class exposes read-only getters, so only the parsed reply sets
 * these values.
 */
package com.peltarel.zhuawawa.mine.network;

import java.util.ArrayList;

/**
 * The day's sign-in awards and whether the user drew today (is_choujiang 1).
 */
public class SignListBean {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ArrayList<AwardListBean> award_list;
        /**
         * Compared against 1 by readers: 1 means today's draw is done, and any other value means
         * it is not.
         */
        private int is_choujiang;

        public ArrayList<AwardListBean> getAward_list() {
            return award_list;
        }

        public int getIs_choujiang() {
            return is_choujiang;
        }

        public static class AwardListBean {
            private int award_id;
            private String name;

            public int getAward_id() {
                return award_id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
