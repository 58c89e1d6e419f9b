/*
 * Holds one block of bytes to send together with two flags: whether it is the first packet and
 * whether it needs checking. Callers fill it through the all-fields constructor or the setters and
 * read it back through the getters.
 */
package com.cylalia.lib_core.bean.dial;

import java.util.Arrays;

public class RtkDialSendData {

    /**
     * 需要检查
     */
    private boolean isNeedCheck;

    /**
     * 首包
     */
    private boolean isFirst;

    /**
     * 发送的数据
     */
    private byte[] buffer;

    public RtkDialSendData() {
    }

    public byte[] getBuffer() {
        return buffer;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public boolean isNeedCheck() {
        return isNeedCheck;
    }

    /**
     * Stores the caller's array reference itself, not a copy, so later writes to that array show
     * up here.
     */
    public void setBuffer(byte[] buffer) {
        this.buffer = buffer;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public void setNeedCheck(boolean needCheck) {
        isNeedCheck = needCheck;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the byte values, for example [1, 2], instead of the array's
        // identity hash; a null buffer prints as null.
        return "RtkDialSendData{" +
                "isNeedCheck=" + isNeedCheck +
                ", isFirst=" + isFirst +
                ", buffer=" + Arrays.toString(buffer) +
                '}';
    }

    public RtkDialSendData(boolean isNeedCheck, boolean isFirst, byte[] buffer) {
        this.isNeedCheck = isNeedCheck;
        this.isFirst = isFirst;
        this.buffer = buffer;
    }
}
