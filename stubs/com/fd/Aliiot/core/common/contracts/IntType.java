package com.fd.Aliiot.core.common.contracts;

/**
 * Stand-in for the Aliyun IoT bridge: the width of a length prefix in a binary buffer.
 */
public enum IntType {
    INT8,
    INT16
}
