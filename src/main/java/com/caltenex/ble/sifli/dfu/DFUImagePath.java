package com.caltenex.ble.sifli.dfu;

/**
 * One firmware image file to send and the image id the watch knows it by (-1 for the boot
 * image, which goes out whole with the init command).
 */
public class DFUImagePath {

    private final String path;
    private final int imageId;

    public DFUImagePath(String path, int imageId) {
        this.path = path;
        this.imageId = imageId;
    }

    public String getPath() {
        return path;
    }

    public int getImageId() {
        return imageId;
    }
}
