package com.peltarel.zhuawawa.home.bean;

/**
 * A room category tab: its title and the index the server filters rooms by.
 */
public class TitleClassifyBean {
    public int index;
    public String title;
}
