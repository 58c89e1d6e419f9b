package com.polidea.rxandroidble2;

/**
 * Stand-in for RxAndroidBle 2: a BLE device. The code only carries it in scan results.
 */
public interface RxBleDevice {
}
