package com.cylalia.lib_core.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * @describe 图片工具类
 * Picked images are copied from their content Uri into the app's cache, and small images travel
 * as Base64 text of their PNG bytes.
 */
public abstract class BitmapUtils {
    private static final String TAG = "BitmapUtils";

    /** A copy of the Uri's content in the app's cache folder, or null when it cannot be read. */
    public static File uriToFile(Context context, Uri uri) {
        File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".png");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return file;
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "uriToFile " + uri + ": " + e.getMessage());
            return null;
        }
    }

    public static File getFileFromUri(Context context, Uri uri) {
        return uriToFile(context, uri);
    }

    public static File fileFromUri(Context context, Uri uri) {
        return uriToFile(context, uri);
    }

    public static File copyUriToFile(Context context, Uri uri) {
        return uriToFile(context, uri);
    }

    /** Writes the bitmap as PNG to the path; true when written. */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            FileUtils.createDir(parent);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.w(TAG, "saveBitmap " + path + ": " + e.getMessage());
            return false;
        }
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The bitmap's PNG bytes as Base64 text. */
    public static String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /** The bitmap of Base64 image text, or null for empty or unreadable text. */
    public static Bitmap decodeBitmap(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(text, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static Bitmap stringToBitmap(String text) {
        return decodeBitmap(text);
    }

    public static Bitmap loadBitmap(String text) {
        return decodeBitmap(text);
    }
}
