package com.peltarel.zhuawawa.game.bean;

/**
 * data is 1 when the room is collected after the toggle, 0 when not.
 */
public class CollectBean {
    public int code;
    public String msg;
    public int data;
}
