package com.realsil.sdk.dfu.model;

/**
 * Stand-in for Realtek (Realsil) DFU SDK: the transfer rate that comes with a process state.
 */
public class Throughput {

    private final long bytesPerSecond;

    public Throughput(long bytesPerSecond) {
        this.bytesPerSecond = bytesPerSecond;
    }
}
