package com.caltenex.ble.sifli.dfu;

import java.util.Arrays;

/**
 * The image being sent, cut into packets of a fixed size; the last packet holds the rest.
 */
public class CurrentSendFile {

    private final byte[] data;
    private final int packetSize;
    private final String fileName;

    public CurrentSendFile(byte[] data, int packetSize, String fileName) {
        this.data = data;
        this.packetSize = packetSize;
        this.fileName = fileName;
    }

    public int getTotalSize() {
        return data.length;
    }

    public int getTotalCount() {
        return (data.length + packetSize - 1) / packetSize;
    }

    /**
     * The packet at the given index, counted from 0.
     */
    public byte[] getData(int index) {
        int start = index * packetSize;
        return Arrays.copyOfRange(data, start, Math.min(data.length, start + packetSize));
    }
}
