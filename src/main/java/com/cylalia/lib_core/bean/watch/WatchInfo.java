package com.cylalia.lib_core.bean.watch;

/**
 * Screen of the bound watch as the device adapter's ext settings describe it: size in pixels, shape
 * ("round" or another style), corner radius, the kind of custom dial and the optional list of
 * custom dial features.
 */
public class WatchInfo {
    private int width;
    private int height;
    private String type;
    private int corners;
    private String dial;
    /**
     * Custom dial features in display order; null when the settings name none.
     */
    private String[] dialPro;

    public WatchInfo(int width, int height, String type, int corners, String dial) {
        this.width = width;
        this.height = height;
        this.type = type;
        this.corners = corners;
        this.dial = dial;
    }

    public int getCorners() {
        return corners;
    }

    public String getDial() {
        return dial;
    }

    public String[] getDialPro() {
        return dialPro;
    }

    public int getHeight() {
        return height;
    }

    public String getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public void setDialPro(String[] dialPro) {
        this.dialPro = dialPro;
    }
}
