package com.htsmart.wristband2.exceptions;

/**
 * Stand-in for HTSmart wristband SDK: ends a data sync early, with the band's code.
 */
public class SyncTerminateException extends Exception {

    public SyncTerminateException(int code) {
        super("code " + code);
    }
}
