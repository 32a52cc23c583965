package com.peltarel.zhuawawa.event;

/**
 * Asks MyChildActivity to show the tab at index (0 kept, 1 waiting for delivery, 2 delivered).
 */
public class MyChildIndexEvent {
    public final int index;

    public MyChildIndexEvent(int index) {
        this.index = index;
    }
}
