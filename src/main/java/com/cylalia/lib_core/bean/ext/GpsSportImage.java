package com.cylalia.lib_core.bean.ext;

/**
 * GPS route image setting of the device adapter's ext settings: whether the watch takes a route
 * image after a GPS workout and the image's width and height in pixels.
 */
public class GpsSportImage {
    private boolean enable;
    private int width;
    private int height;

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
