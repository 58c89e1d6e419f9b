package com.caltenex.utils;

/**
 * Colour conversion of the watch-face commands.
 */
public abstract class ColorUtils {

    /** An ARGB colour as 16-bit RGB565: 5 bits red, 6 green, 5 blue. */
    public static int toColorInt(int argb) {
        int r = (argb >> 16) & 0xFF;
        int g = (argb >> 8) & 0xFF;
        int b = argb & 0xFF;
        return (r >> 3) << 11 | (g >> 2) << 5 | (b >> 3);
    }
}
