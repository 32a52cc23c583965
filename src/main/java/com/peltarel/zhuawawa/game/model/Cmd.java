/*
 * Lists control commands, each exposing its name in lowercase, so GRAB yields "grab".
 */
package com.peltarel.zhuawawa.game.model;

public enum Cmd {
    ROTATE, LEFT, RIGHT, UP, DOWN, GRAB, STOP;

    private String cmd;

    {
        cmd = name().toLowerCase();
    }

    public String getCmd() {
        return cmd;
    }
}
