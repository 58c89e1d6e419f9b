/*
 * Image view that clips its drawing to a rectangle with 12-pixel rounded corners. onLayout caches
 * the current size, and onDraw builds a path from it before the image is drawn.
 */
package com.pelmebex.shortplay.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * The lint warning is suppressed because onDraw allocates a new Path on every draw.
 */
@SuppressLint("DrawAllocation")
public class CustomRoundAngleImageView extends AppCompatImageView {

    /**
     * Size in pixels from the last layout; both are 0 before the first layout, so no clip is
     * applied then.
     */
    float width, height;

    public CustomRoundAngleImageView(Context context) {
        super(context);
        init();
    }

    public CustomRoundAngleImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRoundAngleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init() {
    }

    @Override
    public void onDraw(Canvas canvas) {

        // Clipping needs a width of at least 12 and a height above 12. Each corner is a quadratic
        // curve whose control point is the real corner. For a 100 by 60 view, the top-right curve
        // runs from (88,0) to (100,12) with control point (100,0).
        if (width >= 12 && height > 12) {

            Path path = new Path();
            path.moveTo(12, 0);
            path.lineTo(width - 12, 0);
            path.quadTo(width, 0, width, 12);
            path.lineTo(width, height - 12);
            path.quadTo(width, height, width - 12, height);
            path.lineTo(12, height);
            path.quadTo(0, height, 0, height - 12);
            path.lineTo(0, 12);
            path.quadTo(0, 0, 12, 0);
            // Everything super.onDraw draws afterwards is limited to the path.
            canvas.clipPath(path);
        }
        //调用父类方法，在裁剪出来的区域内绘制ImageView的Drawable
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Read after super.onLayout so the values reflect the new bounds.
        width = this.getWidth();
        height = this.getHeight();
    }
}
