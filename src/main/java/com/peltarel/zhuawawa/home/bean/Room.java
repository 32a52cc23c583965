package com.peltarel.zhuawawa.home.bean;

import java.io.Serializable;

/**
 * A room in the home list: one machine, or a group of machines (rooms > 1) with the same doll
 * whose statuses are in room_status.
 */
public class Room implements Serializable {
    public String room_id;
    public String room_name;
    public String room_no;
    public String giftname;
    public String gifticon;
    public int spendcoin;
    /** How many machines the row stands for. */
    public int rooms;
    /** "1": piece mode, showing user_haved/total_piece. */
    public String room_type;
    public int user_haved;
    public int total_piece;
    /** "id:status,id:status" for each machine of the row. */
    public String room_status;
}
