package com.peltarel.zhuawawa.base;

/**
 * A server answer whose data is not read.
 */
public class BaseBean {
    public int code;
    public String msg;
}
