package com.polidea.rxandroidble2.exceptions;

/**
 * Stand-in for RxAndroidBle 2: the device disconnected while an operation ran.
 */
public class BleDisconnectedException extends BleException {
}
