package com.peltarel.zhuawawa.home.bean;

import java.util.Map;

/**
 * Every machine's status, room id to status (0 idle, 1 restocking, 2 and 4 maintenance, 3 in use).
 */
public class RoomStatusBean {
    public int code;
    public String msg;
    public Map<String, Integer> data;
}
