package com.caltenex.ble.sifli.dfu;

/**
 * Step of the upgrade the upgrader is in.
 */
public class DFUState {

    private volatile int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
