package com.polidea.rxandroidble2.scan;

/**
 * Stand-in for RxAndroidBle 2: scan settings. The code only names the type in an interface.
 */
public class ScanSettings {
}
