package com.pelmebex.alib.http;

/** Stand-in for the Mg short-play SDK: the HTTP library's debug switch. */
public final class HttpConfig {

    private static boolean debug;

    private HttpConfig() {
    }

    public static boolean debug() {
        return debug;
    }

    public static boolean debug(boolean enable) {
        debug = enable;
        return debug;
    }
}
