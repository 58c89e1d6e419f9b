package com.caltenex.ble.conn.bean;

import com.caltenex.ble.conn.type.CRPCustomKeyType;

/**
 * Setting of the watch's custom key: its function, state and goal.
 */
public class CRPCustomKeyInfo {
    private CRPCustomKeyType keyType;
    private byte state;
    private byte goalType;
    private int goalValue;

    public CRPCustomKeyInfo(CRPCustomKeyType keyType, byte state, byte goalType, int goalValue) {
        this.keyType = keyType;
        this.state = state;
        this.goalType = goalType;
        this.goalValue = goalValue;
    }

    public CRPCustomKeyType getKeyType() {
        return keyType;
    }

    public byte getState() {
        return state;
    }

    public byte getGoalType() {
        return goalType;
    }

    public int getGoalValue() {
        return goalValue;
    }
}
