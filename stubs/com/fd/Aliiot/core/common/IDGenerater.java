package com.fd.Aliiot.core.common;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the Aliyun IoT bridge: the ids of outgoing Alink messages, a number counted up from
 * the time the process first asks.
 */
public final class IDGenerater {

    private static final AtomicLong NEXT = new AtomicLong(System.currentTimeMillis());

    private IDGenerater() {
    }

    public static String generateId() {
        return String.valueOf(NEXT.getAndIncrement());
    }
}
