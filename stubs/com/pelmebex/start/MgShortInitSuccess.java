package com.pelmebex.start;

/** Stand-in for the Mg short-play SDK: told that start-up failed. */
public interface MgShortInitSuccess {

    void onFailed();
}
