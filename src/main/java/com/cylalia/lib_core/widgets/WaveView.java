package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Scanning ripple: circles grow from the centre to the edge over duration ms and fade as they
 * grow; a new one starts every duration / 3 ms while the wave runs.
 */
public class WaveView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Long> circleStarts = new ArrayList<>();
    private long duration = 2000;
    private Interpolator interpolator = new LinearInterpolator();
    private boolean running;
    private long lastStart;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void start() {
        if (!running) {
            running = true;
            lastStart = 0;
            postInvalidateOnAnimation();
        }
    }

    /**
     * The circles already drawn finish growing; no new one starts.
     */
    public void stop() {
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = System.currentTimeMillis();
        if (running && now - lastStart >= duration / 3) {
            circleStarts.add(now);
            lastStart = now;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        int baseAlpha = paint.getAlpha();
        for (int i = circleStarts.size() - 1; i >= 0; i--) {
            float fraction = (now - circleStarts.get(i)) / (float) duration;
            if (fraction >= 1f) {
                circleStarts.remove(i);
                continue;
            }
            float value = interpolator.getInterpolation(fraction);
            paint.setAlpha((int) (baseAlpha * (1f - value)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * value, paint);
        }
        paint.setAlpha(baseAlpha);
        if (running || !circleStarts.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }
}
