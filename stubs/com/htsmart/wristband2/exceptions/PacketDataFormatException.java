package com.htsmart.wristband2.exceptions;

/**
 * Stand-in for HTSmart wristband SDK: thrown when a packet from the band is shorter or otherwise
 * different from what the operation expects.
 */
public class PacketDataFormatException extends Exception {

    public PacketDataFormatException(String operation, Object packet) {
        super(operation + " cannot parse " + packet);
    }
}
