package com.kathline.barcode;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

/**
 * Stand-in for the kathline barcode library's vision processor base (minified name p_2): runs
 * each image it is handed through the subclass' detector (g) and passes the results (i) or the
 * failure (h) on, until stopped.
 */
public abstract class p_2<T> {

    protected final Context context;
    private boolean stopped;

    public p_2(Context context) {
        this.context = context;
    }

    /** Runs the detector on the bitmap and reports to the overlay. */
    public void processBitmap(Bitmap bitmap, GraphicOverlay graphicOverlay) {
        process(InputImage.fromBitmap(bitmap, 0), graphicOverlay);
    }

    /** Runs the detector on the image and reports to the overlay. */
    public void process(InputImage image, GraphicOverlay graphicOverlay) {
        if (stopped) {
            return;
        }
        if (graphicOverlay != null) {
            graphicOverlay.setImageSourceInfo(image.getWidth(), image.getHeight(), false);
        }
        g(image).addOnSuccessListener(results -> {
            if (!stopped) {
                if (graphicOverlay != null) {
                    graphicOverlay.clear();
                }
                i(results, graphicOverlay, image);
            }
        }).addOnFailureListener(e -> {
            if (!stopped) {
                h(e);
            }
        });
    }

    public void stop() {
        stopped = true;
    }

    /** Starts detection on the image. */
    protected abstract Task<T> g(InputImage image);

    /** Called when detection fails. */
    protected abstract void h(Exception e);

    /** Called with the detection results. */
    protected abstract void i(T results, GraphicOverlay graphicOverlay, InputImage image);
}
