package com.htsmart.wristband2.exceptions;

/**
 * Stand-in for HTSmart wristband SDK: thrown when the band refuses to start the measurement.
 */
public class GSensorStartFailedException extends Exception {

    public GSensorStartFailedException() {
    }
}
