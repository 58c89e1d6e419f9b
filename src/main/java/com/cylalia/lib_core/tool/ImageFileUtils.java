package com.cylalia.lib_core.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;

/**
 * @describe 图片文件
 * Writes the images of a transfer to PNG files in the cache folder and returns their paths.
 */
public abstract class ImageFileUtils {

    /** What the image view shows now, as a file. */
    public static String encodeImageView(Context context, ImageView imageView) {
        File file = new File(context.getCacheDir(), "transfer_view.png");
        BitmapUtils.saveBitmap(CustomDialUtils.captureView(context, imageView), file.getPath());
        return file.getPath();
    }

    /** The picture at the path, re-encoded as a file. */
    public static String encodeFilePath(Context context, String path) {
        File file = new File(context.getCacheDir(), "transfer_file.png");
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            BitmapUtils.saveBitmap(bitmap, file.getPath());
        } else {
            return null;
        }
        return file.getPath();
    }
}
