package com.cylalia.lib_core.widgets.blurview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.cylalia.lib_core.R;

import blur.RenderScriptBlurAlgorithm;

/**
 * Frosted-glass panel: behind its children it draws a blurred copy of the part of the root view
 * that lies under it, redrawn with every frame, then the overlay colour. The root is captured at
 * an eighth of its size and blurred with a box blur of the set radius; the local blur's paint
 * draws the result, so its alpha fades the blur in and out.
 */
public class BlurView extends FrameLayout {

    private static final int SCALE = 8;

    private final LocalBlurAlgorithm localBlurAlgorithm = new LocalBlurAlgorithm();
    private final int overlayColor;
    private final int[] rootLocation = new int[2];
    private final int[] ownLocation = new int[2];
    private final Rect dst = new Rect();
    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            invalidate();
            return true;
        }
    };
    private ViewGroup root;
    private RenderScriptBlurAlgorithm algorithm;
    private Drawable frameClearDrawable;
    private float blurRadius = 16f;
    private Bitmap capture;
    private boolean capturing;

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BlurView);
        overlayColor = ta.getColor(R.styleable.BlurView_blurOverlayColor, Color.TRANSPARENT);
        ta.recycle();
        setWillNotDraw(false);
    }

    /**
     * Blurs what root shows under this view.
     */
    public BlurView setupWith(ViewGroup root, RenderScriptBlurAlgorithm algorithm) {
        if (this.root != null) {
            this.root.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }
        this.root = root;
        this.algorithm = algorithm;
        if (root != null) {
            root.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }
        invalidate();
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (root != null) {
            root.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            root.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (root != null) {
            root.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Drawn first on every capture, where the root has no background of its own.
     */
    public BlurView setFrameClearDrawable(Drawable drawable) {
        frameClearDrawable = drawable;
        invalidate();
        return this;
    }

    public BlurView setBlurRadius(float radius) {
        blurRadius = radius;
        invalidate();
        return this;
    }

    public LocalBlurAlgorithm getLocalBlurAlgorithm() {
        return localBlurAlgorithm;
    }

    @Override
    public void draw(Canvas canvas) {
        if (capturing) {
            // This view is part of the root it captures; it is left out of its own background.
            return;
        }
        if (root != null && getWidth() > 0 && getHeight() > 0) {
            drawBlur(canvas);
        }
        if (overlayColor != Color.TRANSPARENT) {
            canvas.drawColor(overlayColor);
        }
        super.draw(canvas);
    }

    private void drawBlur(Canvas canvas) {
        int width = Math.max(1, getWidth() / SCALE);
        int height = Math.max(1, getHeight() / SCALE);
        if (capture == null || capture.getWidth() != width || capture.getHeight() != height) {
            capture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        capture.eraseColor(Color.TRANSPARENT);
        Canvas captureCanvas = new Canvas(capture);
        root.getLocationInWindow(rootLocation);
        getLocationInWindow(ownLocation);
        captureCanvas.scale(1f / SCALE, 1f / SCALE);
        captureCanvas.translate(rootLocation[0] - ownLocation[0], rootLocation[1] - ownLocation[1]);
        if (frameClearDrawable != null) {
            frameClearDrawable.setBounds(0, 0, root.getWidth(), root.getHeight());
            frameClearDrawable.draw(captureCanvas);
        }
        capturing = true;
        try {
            root.draw(captureCanvas);
        } finally {
            capturing = false;
        }
        boxBlur(capture, Math.max(1, Math.round(blurRadius / SCALE)));
        dst.set(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(capture, null, dst, localBlurAlgorithm.getPaint());
    }

    /**
     * Two passes (rows, then columns) of a moving average over 2 * radius + 1 pixels.
     */
    private static void boxBlur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] out = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        blurPass(pixels, out, w, h, radius, 1, w);
        blurPass(out, pixels, h, w, radius, w, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    private static void blurPass(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = in[base + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                out[base + i * step] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }

    /**
     * The panel's own blur drawing: its paint draws the blurred picture.
     */
    public static class LocalBlurAlgorithm {

        private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

        public Paint getPaint() {
            return paint;
        }
    }
}
