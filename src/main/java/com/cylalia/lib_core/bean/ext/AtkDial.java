/*
 * Mutable holder for an enable flag and a start and end address, filled by setters and read by
 * getters; nothing checks that startAddr is at or below endAddr.
 */
package com.cylalia.lib_core.bean.ext;

public class AtkDial {
    private boolean enable;
    private int startAddr;
    private int endAddr;

    public int getEndAddr() {
        return endAddr;
    }

    public int getStartAddr() {
        return startAddr;
    }

    public boolean isEnable() {
        return enable;
    }


    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setEndAddr(int endAddr) {
        this.endAddr = endAddr;
    }

    public void setStartAddr(int startAddr) {
        this.startAddr = startAddr;
    }

    @Override
    public String toString() {
        // Prints every field, so enable true with addresses 16 and 32 gives AtkDial{enable=true,
        // startAddr=16, endAddr=32}.
        return "AtkDial{" +
                "enable=" + enable +
                ", startAddr=" + startAddr +
                ", endAddr=" + endAddr +
                '}';
    }
}
