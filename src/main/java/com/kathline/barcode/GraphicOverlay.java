package com.kathline.barcode;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the kathline barcode library's GraphicOverlay: a view over the camera preview that
 * draws the graphics added to it (results, the captured frame), scaled from the image's size to
 * its own.
 */
public class GraphicOverlay extends View {

    private final List<Graphic> graphics = new ArrayList<>();
    private int imageWidth;
    private int imageHeight;
    private boolean isImageFlipped;

    public GraphicOverlay(Context context) {
        this(context, null);
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Stand-in for the library's GraphicOverlay.Graphic: one thing drawn on the overlay. */
    public abstract static class Graphic {

        private final GraphicOverlay overlay;

        public Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        /** Draws the graphic. */
        public abstract void draw(Canvas canvas);

        /** An image x coordinate in view pixels. */
        public float translateX(float x) {
            float scaled = x * overlay.scale();
            return overlay.isImageFlipped ? overlay.getWidth() - scaled : scaled;
        }

        /** An image y coordinate in view pixels. */
        public float translateY(float y) {
            return y * overlay.scale();
        }

        public GraphicOverlay getOverlay() {
            return overlay;
        }

        public void postInvalidate() {
            overlay.postInvalidate();
        }
    }

    public void add(Graphic graphic) {
        synchronized (graphics) {
            graphics.add(graphic);
        }
        postInvalidate();
    }

    public void remove(Graphic graphic) {
        synchronized (graphics) {
            graphics.remove(graphic);
        }
        postInvalidate();
    }

    public void clear() {
        synchronized (graphics) {
            graphics.clear();
        }
        postInvalidate();
    }

    /** Whether the graphic is on the overlay: added, and not removed or cleared since. */
    public boolean contains(Graphic graphic) {
        synchronized (graphics) {
            return graphics.contains(graphic);
        }
    }

    /** The size of the images the graphics' coordinates refer to. */
    public void setImageSourceInfo(int imageWidth, int imageHeight, boolean isFlipped) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.isImageFlipped = isFlipped;
        postInvalidate();
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    private float scale() {
        if (imageWidth <= 0 || imageHeight <= 0 || getWidth() == 0 || getHeight() == 0) {
            return 1f;
        }
        return Math.max(getWidth() / (float) imageWidth, getHeight() / (float) imageHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (graphics) {
            for (Graphic graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }
}
