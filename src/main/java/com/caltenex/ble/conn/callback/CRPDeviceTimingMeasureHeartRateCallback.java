package com.caltenex.ble.conn.callback;

/**
 * Receives the interval of the watch's timed heart rate measuring; 0 means off.
 */
public interface CRPDeviceTimingMeasureHeartRateCallback {
    void onTimingMeasure(int interval);
}
