/*
 * Holds one mutable format value that starts as FORMAT_MODE_0. setFormat returns this so calls can
 * be chained, and it accepts any int without checking it against the three mode constants.
 */
package com.jieli.bmp_convert;

public class ConvertParam {
    public static final int FORMAT_MODE_0 = 0;
    public static final int FORMAT_MODE_1 = 1;
    public static final int FORMAT_MODE_2 = 2;
    public int format = FORMAT_MODE_0;

    public int getFormat() {
        return format;
    }

    public ConvertParam setFormat(int format) {
        this.format = format;
        return this;
    }

    @Override
    public String toString() {
        return "ConvertParam{" +
               "format=" + format +
               '}';
    }
}
