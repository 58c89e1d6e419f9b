package com.qumeng.advlib.core;

/** Stand-in for the Qumeng ad SDK: a location the app may hand to the SDK. */
public interface IQLocation {
}
