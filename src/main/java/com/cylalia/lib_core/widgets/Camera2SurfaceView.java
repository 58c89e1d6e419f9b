package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * SurfaceView that keeps a set ratio by shrinking one side to fit inside the measure spec.
 */
public class Camera2SurfaceView extends SurfaceView {
    private int ratioHeight = 0;
    private int ratioWidth = 0;

    public Camera2SurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Camera2SurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Camera2SurfaceView(Context context) {
        super(context);
    }

    /**
     * Sets the aspect ratio for this view. The size of the view will be measured based on the
     * ratio calculated from the parameters.
     * @param width  Relative horizontal size
     * @param height Relative vertical size
     */
    public void setAspectRatio(int width, int height) {
        // Zero is allowed: a zero in either argument turns the ratio off, and onMeasure then uses
        // the full spec size.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("width or height can not be negative.");
        }
        ratioHeight = height;
        ratioWidth = width;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if(0 == ratioHeight || 0 == ratioWidth){
            setMeasuredDimension(width,height);
        } else {
            // The arguments are applied as height:width. With setAspectRatio(4, 3) and a 1080x1920
            // spec, 1920*3/4 = 1440 > 1080, so the view measures 1080 x 1080*4/3 = 1440. Integer
            // division truncates.
            if(width < height * ratioHeight / ratioWidth){
                setMeasuredDimension(width, width * ratioWidth / ratioHeight);
            } else {
                setMeasuredDimension(height * ratioHeight / ratioWidth, height);
            }
        }
    }
}
