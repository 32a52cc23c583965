package com.peltarel.zhuawawa.txim.msgbean;

/**
 * A room message. game_id is set on the message that announces a new round's player.
 */
public class TextMsg {
    public long id;
    public String user_id;
    public String game_id;
    public String name;
    public String avatar;
    public String text;
}
