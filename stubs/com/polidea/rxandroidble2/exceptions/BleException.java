package com.polidea.rxandroidble2.exceptions;

/**
 * Stand-in for RxAndroidBle 2: the base of the library's BLE errors.
 */
public class BleException extends RuntimeException {
}
