package com.peltarel.zhuawawa.mine.bean;

import java.util.List;

/**
 * The pay methods: id "1" WeChat, "2" Alipay, "3" PayPal, "5" Huawei.
 */
public class PayBean {
    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String name;
    }
}
