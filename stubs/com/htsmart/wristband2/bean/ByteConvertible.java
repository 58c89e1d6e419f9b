package com.htsmart.wristband2.bean;

/**
 * Stand-in for HTSmart wristband SDK: a setting or message that is sent to the band as bytes.
 */
public interface ByteConvertible {

    byte[] getBytes();
}
