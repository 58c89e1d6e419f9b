package com.cylalia.lib_core.widgets.dialsmallvideo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Crop frame over the trimmer's video: the largest rectangle of the watch's aspect ratio that
 * fits the shown video, centred in the view, outlined, with the rest of the view dimmed.
 */
public class ViewfinderView extends View {

    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();
    private int videoWidth;
    private int videoHeight;
    private int ratioWidth;
    private int ratioHeight;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(Color.parseColor("#99000000"));
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * @param videoWidth  width of the video as shown, px
     * @param videoHeight height of the video as shown, px
     * @param ratioWidth  watch screen width
     * @param ratioHeight watch screen height
     */
    public void setCropBounds(int videoWidth, int videoHeight, int ratioWidth, int ratioHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.ratioWidth = ratioWidth;
        this.ratioHeight = ratioHeight;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (videoWidth <= 0 || videoHeight <= 0 || ratioWidth <= 0 || ratioHeight <= 0) {
            return;
        }
        float ratio = ratioWidth / (float) ratioHeight;
        float w = videoWidth;
        float h = w / ratio;
        if (h > videoHeight) {
            h = videoHeight;
            w = h * ratio;
        }
        float left = (getWidth() - w) / 2f;
        float top = (getHeight() - h) / 2f;
        frame.set(left, top, left + w, top + h);
        canvas.drawRect(0, 0, getWidth(), frame.top, maskPaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, maskPaint);
        canvas.drawRect(frame, framePaint);
    }
}
