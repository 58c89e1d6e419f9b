package com.pelmebex.shortplay;

/** Stand-in for the Mg short-play SDK: gives the SDK the host's user id. */
public interface MgspUidCallback {
}
