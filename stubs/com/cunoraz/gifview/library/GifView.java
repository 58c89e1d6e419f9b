/**
 * Stand-in for GifView (cunoraz). Playing the GIF is rendering: the stand-in shows the GIF's first
 * frame, scaled into the view, and keeps whether it is playing.
 */
package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class GifView extends View {

    private Bitmap frame;
    private boolean playing;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifResource(int resourceId) {
        frame = BitmapFactory.decodeResource(getResources(), resourceId);
        requestLayout();
        invalidate();
    }

    public void play() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = frame != null ? frame.getWidth() : 0;
        int height = frame != null ? frame.getHeight() : 0;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (frame != null) {
            canvas.drawBitmap(frame, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
    }
}
