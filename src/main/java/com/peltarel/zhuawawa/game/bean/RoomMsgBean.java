package com.peltarel.zhuawawa.game.bean;

import com.peltarel.zhuawawa.txim.msgbean.TextMsg;

import java.util.List;

/**
 * New room messages, oldest first.
 */
public class RoomMsgBean {
    public int code;
    public String msg;
    public List<TextMsg> data;
}
