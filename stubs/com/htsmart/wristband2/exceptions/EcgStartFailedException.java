package com.htsmart.wristband2.exceptions;

/**
 * Stand-in for HTSmart wristband SDK: thrown when the band refuses to start the measurement.
 */
public class EcgStartFailedException extends Exception {

    public EcgStartFailedException() {
    }
}
