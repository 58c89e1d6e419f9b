package com.polidea.rxandroidble2;

/**
 * Stand-in for RxAndroidBle 2: a BLE device (RxBleDevice), under its obfuscated name. The code
 * only carries it in scan results.
 */
public interface a0_2 {
}
