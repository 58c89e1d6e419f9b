package com.renrotor.sdk.listener;

/** Stand-in for the UNAD ad SDK: the listener of the Baidu network's start-up (passed, never told here). */
public interface BaiDuInitListener {
}
