package com.htsmart.wristband2.exceptions;

/**
 * Stand-in for HTSmart wristband SDK: reports a failed real-time temperature measurement, with the
 * band's code.
 */
public class TemperatureRealTimeException extends Exception {

    public TemperatureRealTimeException(int code) {
        super("code " + code);
    }
}
