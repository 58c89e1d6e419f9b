package com.cylalia.lib_core.tool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * @describe 图片解码
 */
public abstract class ImageDecodeUtils {

    /** The bitmap of an image file, or null when it cannot be decoded. */
    public static Bitmap decode(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
