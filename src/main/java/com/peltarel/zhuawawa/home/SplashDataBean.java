/*
 * Holds the splash ad answer: a code, a message and a data part with image, link, title and
 * duration, all kept as strings. Callers read it through getters; msg has none.
 */
package com.peltarel.zhuawawa.home;

/**
 * The splash ad; code "1" means there is one.
 */
public class SplashDataBean {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String img;
        private String url;
        private String title;
        private String duration;

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getDuration() {
            return duration;
        }
    }
}
