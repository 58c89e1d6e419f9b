package com.caltenex.ble.conn.bean;

/**
 * Training days setting: on/off and the day bits of the week.
 */
public class CRPTrainingDayInfo {
    private boolean enable;
    private byte trainingDays;

    public CRPTrainingDayInfo(boolean enable, byte trainingDays) {
        this.enable = enable;
        this.trainingDays = trainingDays;
    }

    public boolean isEnable() {
        return enable;
    }

    public byte getTrainingDays() {
        return trainingDays;
    }
}
