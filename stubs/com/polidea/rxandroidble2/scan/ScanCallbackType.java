package com.polidea.rxandroidble2.scan;

/**
 * Stand-in for RxAndroidBle 2: why a scan result was delivered. The code only carries the value.
 */
public enum ScanCallbackType {
}
