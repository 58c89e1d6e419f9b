package com.kathline.barcode;

import android.app.Activity;
import android.graphics.Bitmap;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;

import app.barcode.BarcodeScannerProcessor;
import app.feedback.FeedbackPlayer;

/**
 * Stand-in for the kathline barcode library's MLKit scanner: runs the images it is handed through
 * the barcode processor (app.barcode.BarcodeScannerProcessor), passes the results to the code's
 * OnScanListener while analysing, and beeps or vibrates (app.feedback.FeedbackPlayer) on a result.
 * The camera is a device: the stand-in opens none, so frames come only through processBitmap.
 */
public class MLKit {

    /** Told the barcodes found in an image, or why scanning failed. */
    public interface OnScanListener {
        void onSuccess(List<com.google.mlkit.vision.barcode.common.Barcode> barcodes, GraphicOverlay graphicOverlay,
                       InputImage image);

        void onFail(int code, Exception e);
    }

    public OnScanListener onScanListener;
    public BarcodeScannerOptions options;

    private final Activity activity;
    private final CameraSourcePreview preview;
    private final GraphicOverlay graphicOverlay;
    private BarcodeScannerProcessor processor;
    private FeedbackPlayer feedbackPlayer;
    private boolean playBeep;
    private boolean vibrate;
    private boolean analyze = true;

    public MLKit(Activity activity, CameraSourcePreview preview, GraphicOverlay graphicOverlay) {
        this.activity = activity;
        this.preview = preview;
        this.graphicOverlay = graphicOverlay;
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(LifecycleOwner owner) {
                    release();
                }
            });
        }
    }

    public void setOnScanListener(OnScanListener listener) {
        onScanListener = listener;
    }

    /** The scanner options; the processor is built with them. */
    public void setBarcodeFormats(BarcodeScannerOptions options) {
        this.options = options;
        if (processor != null) {
            processor.stop();
            processor = null;
        }
    }

    public void setPlayBeepAndVibrate(boolean playBeep, boolean vibrate) {
        this.playBeep = playBeep;
        this.vibrate = vibrate;
    }

    public boolean isAnalyze() {
        return analyze;
    }

    /** Plays the beep and vibration that are switched on. */
    public void playBeepAndVibrate() {
        if (!playBeep && !vibrate) {
            return;
        }
        if (feedbackPlayer == null) {
            feedbackPlayer = new FeedbackPlayer(activity);
        }
        feedbackPlayer.setFeedback(playBeep, vibrate);
    }

    public void stopProcessor() {
        analyze = false;
    }

    /** Scans one image, as a camera frame would be. */
    public void processBitmap(Bitmap bitmap) {
        if (processor == null) {
            processor = new BarcodeScannerProcessor(activity, this);
        }
        processor.processBitmap(bitmap, graphicOverlay);
    }

    private void release() {
        if (processor != null) {
            processor.stop();
            processor = null;
        }
        if (feedbackPlayer != null) {
            feedbackPlayer.close();
            feedbackPlayer = null;
        }
    }
}
