/**
 * Stand-in for ZXingLite's CaptureHelper: decodes the images it is handed with ZXing core and
 * gives the text to the code's OnCaptureCallback; if the callback leaves it, the text is returned
 * to the caller (extra "SCAN_RESULT") and the activity closes. The camera is a device: the helper
 * opens none, so frames come only through decode(Bitmap). The program sets scan options by the
 * minified names g, h, p, q and r, whose meaning its calls do not show; they are kept.
 */
package com.king.zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public class CaptureHelper {

    public static final String SCAN_RESULT = "SCAN_RESULT";

    private final Activity activity;
    private final SurfaceView surfaceView;
    private final ViewfinderView viewfinderView;
    private final View torchView;
    private final MultiFormatReader reader = new MultiFormatReader();
    private OnCaptureCallback callback;
    private boolean resumed;

    public CaptureHelper(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView, View torchView) {
        this.activity = activity;
        this.surfaceView = surfaceView;
        this.viewfinderView = viewfinderView;
        this.torchView = torchView;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
    }

    public CaptureHelper setOnCaptureCallback(OnCaptureCallback callback) {
        this.callback = callback;
        return this;
    }

    public CaptureHelper g(boolean value) {
        return this;
    }

    public CaptureHelper h(boolean value) {
        return this;
    }

    public CaptureHelper p(boolean value) {
        return this;
    }

    public CaptureHelper q(boolean value) {
        return this;
    }

    public CaptureHelper r(boolean value) {
        return this;
    }

    public void onCreate() {
        if (torchView != null) {
            torchView.setVisibility(View.INVISIBLE);
        }
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        resumed = false;
    }

    /** Touch zoom works the camera; without one there is nothing to do. */
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /** Decodes a frame while resumed; returns the text, or null if there is no code in it. */
    public String decode(Bitmap bitmap) {
        if (!resumed) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Result result = decode(new BinaryBitmap(new HybridBinarizer(source)));
        if (result == null) {
            result = decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
        }
        if (result == null) {
            return null;
        }
        String text = result.getText();
        if (callback == null || !callback.onResultCallback(text)) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra(SCAN_RESULT, text));
            activity.finish();
        }
        return text;
    }

    private Result decode(BinaryBitmap bitmap) {
        try {
            return reader.decodeWithState(bitmap);
        } catch (Exception e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
