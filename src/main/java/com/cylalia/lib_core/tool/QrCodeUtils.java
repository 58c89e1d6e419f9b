/*
 * Decodes QR and other barcodes from a bitmap with ZXing, trying smaller and smaller copies of the
 * image until one yields text. Each size is tried with two binarizers. Each binarizer gets a plain
 * decode and then a harder, pure-barcode decode, so one size can cost up to four decode attempts.
 * cropWhiteBorder is a separate helper that trims pure-white margins.
 */
package com.cylalia.lib_core.tool;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class QrCodeUtils{
    /**
     * Pixel budgets in descending order; decodeQrCode tries them from first to last.
     */
    private static int[] SAMPLE_SIZES = {3000000, 1500000, 800000, 650000, 510000, 370000, 230000, 120000, 90000};

    /**
     * 去除二维码白边
     */
    public static Bitmap cropWhiteBorder(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Bounds start at the opposite extremes so the first non-white pixel sets all four.
        int left = bitmap.getWidth();
        int top = bitmap.getHeight();
        int right = 0;
        int bottom = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Only exact opaque white counts as border; off-white pixels are kept as content.
                if (bitmap.getPixel(x, y) != Color.WHITE) {
                    if (x < left) {
                        left = x;
                    }
                    if (x > right) {
                        right = x;
                    }
                    if (y < top) {
                        top = y;
                    }
                    if (y > bottom) {
                        bottom = y;
                    }
                }
            }
        }

        // Example: content spanning x 10..89 and y 20..79 yields an 80x60 crop. On an all-white
        // bitmap the bounds never move, the width comes out negative and createBitmap throws
        // IllegalArgumentException.
        return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
    }

    /**
     * 降低采样率，提高解码速度
     */
    public static Bitmap scaleDown(Bitmap bitmap, double requestPixels) {
        // Example: a 4000x3000 image (12M pixels) with a 3M budget gives ratio 4, scale 0.5 and a
        // 2000x1500 result. Images already within budget are returned unchanged.
        double ratio = bitmap.getWidth() * bitmap.getHeight() / requestPixels;
        if (ratio <= 1) {
            return bitmap;
        }

        // Square root because the scale applies to both axes, so the pixel count drops by the full
        // ratio.
        float scale = (float) (1 / Math.sqrt(ratio));
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 解析二维码
     */
    public static String decodeQrCode(Bitmap bitmap) {
        for (int size : SAMPLE_SIZES) {
            // Scaling from the previous, already smaller copy works because the budgets only
            // shrink.
            Bitmap scaled = scaleDown(bitmap, size);
            int width = scaled.getWidth();
            int height = scaled.getHeight();
            int[] pixels = new int[width * height];
            scaled.getPixels(pixels, 0, width, 0, 0, width, height);
            LuminanceSource source = new RGBLuminanceSource(width, height, pixels);

            // HybridBinarizer goes first; the global-histogram binarizer is a second chance on the
            // same pixels.
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
            MultiFormatReader reader = new MultiFormatReader();
            String result = decodeWithFallback(reader, binaryBitmap);
            if (TextUtils.isEmpty(result)) {
                binaryBitmap = new BinaryBitmap(new GlobalHistogramBinarizer(source));
                result = decodeWithFallback(new MultiFormatReader(), binaryBitmap);
            }
            if (!TextUtils.isEmpty(result)) {
                return result;
            }
            // Later, smaller budgets scale from this copy rather than from the original.
            bitmap = scaled;
        }
        // Returns null when every size, binarizer and hint combination fails.
        return null;
    }

    private static String decodeWithFallback(MultiFormatReader reader, BinaryBitmap binaryBitmap) {
        String result = decodeSafely(reader, binaryBitmap, null);
        if (!TextUtils.isEmpty(result)) {
            return result;
        }
        // The second attempt adds TRY_HARDER and PURE_BARCODE; the latter assumes the image holds
        // only the code with little around it.
        Map<DecodeHintType, Object> hints = new LinkedHashMap<>();
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        return decodeSafely(reader, binaryBitmap, hints);
    }

    private static String decodeSafely(MultiFormatReader reader, BinaryBitmap binaryBitmap, Map<DecodeHintType, Object> hints) {
        try {
            // ZXing reports a missing code or a format error as an exception. These are printed
            // and mapped to null, as is a result with empty text.
            Result raw = hints != null ? reader.decode(binaryBitmap, hints) : reader.decode(binaryBitmap);
            if (raw != null && !TextUtils.isEmpty(raw.getText())) {
                return raw.getText();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
