package com.realsil.sdk.dfu.model;

import java.util.List;

/**
 * Stand-in for Realtek (Realsil) DFU SDK: a loaded firmware file and the images it holds.
 */
public class BinInfo {

    private final String path;
    private final long size;
    private final List<FileTypeInfo> images;

    public BinInfo(String path, long size, List<FileTypeInfo> images) {
        this.path = path;
        this.size = size;
        this.images = images;
    }

    public List<FileTypeInfo> getImages() {
        return images;
    }
}
