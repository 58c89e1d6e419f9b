package com.alimm.tanx.core;

/** Stand-in for the Alimama Tanx ad SDK: told the end of start-up. */
public interface TanxInitListener {

    void succ();

    void error(int code, String message);
}
