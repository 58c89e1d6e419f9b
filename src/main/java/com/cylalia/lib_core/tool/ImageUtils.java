/*
 * Converts, scales, crops, sharpens, merges and saves Android bitmaps. Several encoders scale a
 * bitmap by a factor, redraw or sharpen it, JPEG-compress it and return an Object[] of width,
 * height and bytes. compressToSizeLimit lowers JPEG quality step by step until the bytes fit a KB
 * limit. Sharpening runs a 3x3 RenderScript convolution over 4-byte pixels. Most public methods
 * near the end delegate to earlier ones, and one bitmap is kept in a static field across calls.
 */
package com.cylalia.lib_core.tool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicConvolve3x3;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class ImageUtils {
    /**
     * A 4x5 colour matrix that passes red, green, blue and alpha through unchanged, with no
     * offsets.
     */
    private static final float[] identityColorMatrix = new float[]{1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F};
    private static final float[] yiqMatrix = new float[]{0.299F, 0.587F, 0.114F, 0.0F, -0.14713F, -0.28886F, 0.436F, 0.0F, 0.615F, -0.51499F, -0.10001F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F};
    /**
     * Created on the first getCachedBitmap call and shared by every later caller.
     */
    private static Bitmap cachedBitmap;

    public static byte[] toPngBytes(Bitmap bitmap, int quality) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, quality, stream);
        return stream.toByteArray();
    }

    /**
     * Errors are only printed; the File is returned either way, so its contents may be empty or
     * missing.
     */
    public static File saveAsPng(String path, int quality, Bitmap bitmap) {
        File file = new File(path);

        // try-with-resources closes the stream again after the explicit close, and a second close
        // of a FileOutputStream does nothing.
        try (FileOutputStream stream = new FileOutputStream(file)) {
            boolean compressed = bitmap.compress(Bitmap.CompressFormat.PNG, quality, stream);
            if (compressed) {
                stream.flush();
                stream.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return file;
    }

    public static Bitmap overlayBitmaps(Bitmap background, Bitmap foreground, int width, int height) {
        // A null background gives null; the foreground is drawn second, so it covers the
        // background wherever it is opaque.
        if (background == null) {
            return null;
        } else {
            // Both bitmaps are stretched to width x height without keeping their aspect ratio.
            Bitmap scaledBackground = Bitmap.createScaledBitmap(background, width, height, true);
            Bitmap scaledForeground = Bitmap.createScaledBitmap(foreground, width, height, true);
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(scaledBackground, 0.0F, 0.0F, (Paint) null);
            canvas.drawBitmap(scaledForeground, 0.0F, 0.0F, (Paint) null);
            canvas.save();
            canvas.restore();
            return result;
        }
    }

    /**
     * Redraws the bitmap through the pass-through matrix into an RGB_565 copy, which drops alpha
     * and stores 16 bits per pixel.
     */
    private static Bitmap toGrayscale(Bitmap bitmap) {
        Paint paint = new Paint();
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(identityColorMatrix);
        paint.setColorFilter(filter);
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
        return result;
    }

    /**
     * Returns {Integer width, Integer height, byte[] jpeg}. Sizes truncate: scale 0.3 on a 333 px
     * width gives 99.9, then 99; a size of 0 makes createScaledBitmap throw.
     */
    public static Object[] compressScaledJpeg(Bitmap bitmap, float scale) {
        Object[] result = new Object[3];
        int width = (int) ((float) bitmap.getWidth() * scale);
        int height = (int) ((float) bitmap.getHeight() * scale);
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        Bitmap converted = toGrayscale(scaled);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        converted.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        result[0] = width;
        result[1] = height;
        result[2] = stream.toByteArray();
        return result;
    }

    public static Object[] loadScaledJpeg(String path, float scale) {
        Object[] result = new Object[3];
        // decodeFile returns null for a missing or undecodable file, and the next line then
        // throws.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        int width = (int) ((float) bitmap.getWidth() * scale);
        int height = (int) ((float) bitmap.getHeight() * scale);
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        Bitmap converted = toGrayscale(scaled);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        converted.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        result[0] = width;
        result[1] = height;
        result[2] = stream.toByteArray();
        return result;
    }

    public static Object[] loadBlurredJpeg(String path, float scale) {
        Object[] result = new Object[3];
        BitmapFactory.Options options = new BitmapFactory.Options();
        // ARGB_8888 gives the 4-byte pixels that the U8_4 element in sharpen expects.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        int width = (int) ((float) bitmap.getWidth() * scale);
        int height = (int) ((float) bitmap.getHeight() * scale);
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        Bitmap sharpened = sharpen(scaled);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Same Object[] layout as compressScaledJpeg, but the scaled bitmap is sharpened instead
        // of redrawn and encoded at quality 95.
        sharpened.compress(Bitmap.CompressFormat.JPEG, 95, stream);
        result[0] = width;
        result[1] = height;
        result[2] = stream.toByteArray();
        return result;
    }

    public static byte[] compressToSizeLimit(Bitmap bitmap, int width, int height, int maxSizeKb) {
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        Bitmap sharpened = sharpen(scaled);
        int quality = 30;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        sharpened.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        // Integer division rounds down, so 20479 bytes counts as 19 KB and passes a 19 KB limit.
        int sizeKb = stream.size() / 1024;

        // lower the quality step by step until the size fits or the quality floor is reached
        while (sizeKb > maxSizeKb && quality > 10) {
            // The reset drops the previous attempt, so the measured size and the returned bytes
            // cover only the latest encoding.
            stream.reset();
            quality -= 5;
            sharpened.compress(Bitmap.CompressFormat.JPEG, quality, stream);
            sizeKb = stream.size() / 1024;
        }

        return stream.toByteArray();
    }

    public static Bitmap centerCrop(Bitmap bitmap, int width, int height) {
        int sourceWidth = bitmap.getWidth();
        int sourceHeight = bitmap.getHeight();
        // Offsets centre the crop: 400x300 cut to 200x200 gives left 100 and top 50. Width and
        // height must not exceed the source, or the offsets go negative and createBitmap throws.
        int left = (sourceWidth - width) / 2;
        int top = (sourceHeight - height) / 2;
        Rect rect = new Rect(left, top, width + left, height + top);
        Bitmap cropped = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
        return cropped;
    }

    public static Bitmap getCachedBitmap(int width, int height) {
        // Size arguments matter only on the first call; later calls return the same bitmap
        // whatever sizes they pass.
        if (cachedBitmap == null) {
            cachedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        return cachedBitmap;
    }

    public static boolean saveAsJpeg(Bitmap bitmap, String path) {
        FileOutputStream stream = null;

        try {
            File file = new File(path);
            // Missing parent directories and the file are created first.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }

            stream = new FileOutputStream(file);
            // Quality 90; true is returned after compress without checking what compress reported.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Flush and close run after both success and failure.
            if (stream != null) {
                try {
                    stream.flush();
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static Bitmap sharpen(Bitmap bitmap) {
        // The output keeps the input's size and config.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        // A RenderScript context is created per call from AppUtils.application, and it is
        // destroyed at the end together with both allocations and the script.
        RenderScript renderScript = RenderScript.create(AppUtils.application);
        ScriptIntrinsicConvolve3x3 convolve = ScriptIntrinsicConvolve3x3.create(renderScript, Element.U8_4(renderScript));
        Allocation input = Allocation.createFromBitmap(renderScript, bitmap);
        Allocation output = Allocation.createFromBitmap(renderScript, result);
        // 3x3 sharpening kernel
        float[] coefficients = new float[]{0.0F, -0.2F, 0.0F, -0.2F, 1.8F, -0.2F, 0.0F, -0.2F, 0.0F};
        // Weights sum to 1.8 - 4 x 0.2 = 1.0, so flat areas keep their brightness while edges are
        // boosted.
        convolve.setCoefficients(coefficients);
        convolve.setInput(input);
        convolve.forEach(output);
        output.copyTo(result);
        input.destroy();
        output.destroy();
        convolve.destroy();
        renderScript.destroy();
        return result;
    }

    public static Bitmap scaleToFit(Bitmap bitmap, int maxWidth, int maxHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The smaller ratio keeps the aspect ratio inside the box: 800x600 into 400x400 gives
        // min(0.5, 0.667) = 0.5, so 400x300. Bitmaps smaller than the box are enlarged.
        float scale = Math.min((float) maxWidth / (float) width, (float) maxHeight / (float) height);
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return scaled;
    }

    /** The foreground drawn over the background, both stretched to width x height. */
    public static Bitmap mergeBitmap(Bitmap background, Bitmap foreground, int width, int height) {
        return overlayBitmaps(background, foreground, width, height);
    }

    /** The foreground drawn over the background, at the background's size. */
    public static Bitmap mergeBitmap(Bitmap background, Bitmap foreground) {
        // background must be non-null here, since its size is read before the call.
        return overlayBitmaps(background, foreground, background.getWidth(), background.getHeight());
    }

    public static boolean saveBitmap(Bitmap bitmap, String path) {
        return saveAsJpeg(bitmap, path);
    }

    public static Object[] getImageData(String path, float scale) {
        return loadScaledJpeg(path, scale);
    }

    /**
     * No file is loaded here; the given bitmap is encoded as compressScaledJpeg does.
     */
    public static Object[] loadScaledJpeg(Bitmap bitmap, float scale) {
        return compressScaledJpeg(bitmap, scale);
    }

    public static Object[] toFrameParams(Bitmap bitmap, float scale) {
        return compressScaledJpeg(bitmap, scale);
    }

    /**
     * Crops around the centre rather than scaling, with the same size limits as centerCrop.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        return centerCrop(bitmap, width, height);
    }

    public static byte[] compressBitmap(Bitmap bitmap, int width, int height, int maxSizeKb) {
        return compressToSizeLimit(bitmap, width, height, maxSizeKb);
    }
}
