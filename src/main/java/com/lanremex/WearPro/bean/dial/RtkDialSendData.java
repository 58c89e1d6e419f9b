/*
 * Carries one outgoing byte frame with two flags. RtkDialData.packData sets isFirst only on its
 * header frame. Both packData methods set isNeedCheck only on the frame they end with or return
 * alone.
 */
package com.lanremex.WearPro.bean.dial;

import java.util.Arrays;

public class RtkDialSendData {
    private boolean isNeedCheck;
    private boolean isFirst;

    public byte[] getBuffer() {
        return buffer;
    }

    public void setBuffer(byte[] buffer) {
        this.buffer = buffer;
    }

    /**
     * Kept as the caller's array, not copied, so later writes to that array show up here and in
     * toString.
     */
    private byte[] buffer;

    public void setNeedCheck(boolean needCheck) {
        isNeedCheck = needCheck;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public boolean isNeedCheck() {
        return isNeedCheck;
    }

    @Override
    public String toString() {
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

    /**
     * Leaves buffer null and both flags false until the setters run.
     */
    public RtkDialSendData() {
    }
}
