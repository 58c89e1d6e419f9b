package com.kathline.barcode;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

/**
 * Stand-in for the kathline barcode library's VisionProcessorBase: runs each image it is handed
 * through the subclass' detector (detectInImage) and passes the results (onSuccess) or the failure
 * (onFailure) on, until stopped.
 */
public abstract class VisionProcessorBase<T> {

    protected final Context context;
    private boolean stopped;

    public VisionProcessorBase(Context context) {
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
        detectInImage(image).addOnSuccessListener(results -> {
            if (!stopped) {
                if (graphicOverlay != null) {
                    graphicOverlay.clear();
                }
                onSuccess(results, graphicOverlay, image);
            }
        }).addOnFailureListener(e -> {
            if (!stopped) {
                onFailure(e);
            }
        });
    }

    public void stop() {
        stopped = true;
    }

    /** Starts detection on the image. */
    protected abstract Task<T> detectInImage(InputImage image);

    /** Called when detection fails. */
    protected abstract void onFailure(Exception e);

    /** Called with the detection results. */
    protected abstract void onSuccess(T results, GraphicOverlay graphicOverlay, InputImage image);
}
