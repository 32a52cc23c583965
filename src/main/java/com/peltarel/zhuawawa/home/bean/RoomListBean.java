package com.peltarel.zhuawawa.home.bean;

import java.util.List;

/**
 * The home list of rooms.
 */
public class RoomListBean {
    public int code;
    public String msg;
    public List<Room> data;
}
