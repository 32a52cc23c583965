/*
 * Holds the reply to a sign-in draw: data wraps a single award chosen by the server, with its id,
 * name, type and amount. Callers use type to decide what num counts.
 */
package com.peltarel.zhuawawa.mine.network;

/**
 * The award of today's draw, picked by the server.
 */
public class SignLotteryResultBean {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A single object here, unlike the list in SignListBean, because a draw yields exactly one
         * award.
         */
        private AwardListBean award_list;

        public AwardListBean getAward_list() {
            return award_list;
        }

        public static class AwardListBean {
            private int award_id;
            private String name;
            private int type;
            private int num;

            public int getAward_id() {
                return award_id;
            }

            public String getName() {
                return name;
            }

            /** 1 coins, 2 item, anything else nothing. */
            public int getType() {
                return type;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
