package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for ML Kit barcode scanning: decodes the image with ZXing core (QR code and Aztec, or
 * every format ZXing reads when no format was chosen) and answers the barcode found, or none.
 */
public class BarcodeScanner {

    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean closed;

    BarcodeScanner(int formats) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        List<BarcodeFormat> zxingFormats = new ArrayList<>();
        if ((formats & Barcode.FORMAT_QR_CODE) != 0) {
            zxingFormats.add(BarcodeFormat.QR_CODE);
        }
        if ((formats & Barcode.FORMAT_AZTEC) != 0) {
            zxingFormats.add(BarcodeFormat.AZTEC);
        }
        if (!zxingFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, zxingFormats);
        }
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
    }

    public Task<List<Barcode>> process(InputImage image) {
        if (closed) {
            return Tasks.forException(new IllegalStateException("This detector is already closed!"));
        }
        LuminanceSource source = luminance(image);
        if (source == null) {
            return Tasks.forResult(Collections.emptyList());
        }
        try {
            Result result;
            synchronized (reader) {
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            }
            ResultPoint[] found = result.getResultPoints() != null ? result.getResultPoints() : new ResultPoint[0];
            Point[] corners = new Point[found.length];
            for (int i = 0; i < found.length; i++) {
                corners[i] = new Point(Math.round(found[i].getX()), Math.round(found[i].getY()));
            }
            return Tasks.forResult(Collections.singletonList(new Barcode(result.getText(), corners)));
        } catch (NotFoundException e) {
            return Tasks.forResult(Collections.emptyList());
        } finally {
            reader.reset();
        }
    }

    public void close() {
        closed = true;
    }

    /** The grey levels of the image, upright; null for an image with no pixels. */
    private static LuminanceSource luminance(InputImage image) {
        Bitmap bitmap = image.getBitmapInternal();
        if (bitmap != null) {
            if (image.getRotationDegrees() != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(image.getRotationDegrees());
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            return new RGBLuminanceSource(width, height, pixels);
        }
        ByteBuffer buffer = image.getByteBuffer();
        if (buffer != null) {
            byte[] data = new byte[buffer.remaining()];
            buffer.duplicate().get(data);
            return new PlanarYUVLuminanceSource(data, image.getWidth(), image.getHeight(), 0, 0,
                    image.getWidth(), image.getHeight(), false);
        }
        return null;
    }
}
