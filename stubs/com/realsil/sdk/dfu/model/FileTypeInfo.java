package com.realsil.sdk.dfu.model;

/**
 * Stand-in for Realtek (Realsil) DFU SDK: one image type a firmware file holds; its bit number is
 * the image's bit in DfuConfig's file indicator.
 */
public class FileTypeInfo {

    private final int bitNumber;
    private final String name;

    public FileTypeInfo(int bitNumber, String name) {
        this.bitNumber = bitNumber;
        this.name = name;
    }

    public int getBitNumber() {
        return bitNumber;
    }

    public String getName() {
        return name;
    }
}
