package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 自定义控件：预览框布局
 */
public class PreviewFrameLayout extends RelativeLayout {
    private double        aspectRatio = 4 / 2.0;
    private Context context;

    public PreviewFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * The measure-spec modes are ignored. Both sizes are taken as exact, and the longer one is
     * held in previewWidth, one side is shortened so that long over short is aspectRatio, and
     * orientation then picks which one becomes the width.
     */
    @Override protected void onMeasure(int widthSpec, int heightSpec) {
        int previewWidth  = MeasureSpec.getSize(widthSpec);
        int previewHeight = MeasureSpec.getSize(heightSpec);

        // Keep the longer side in previewWidth and the shorter one in previewHeight.
        int     longSide    = Math.max(previewWidth, previewHeight);
        int     shortSide   = Math.min(previewWidth, previewHeight);
        previewWidth = longSide;
        previewHeight = shortSide;
        if (previewWidth > previewHeight * aspectRatio) {
            previewWidth = (int) (previewHeight * aspectRatio);
        } else {
            previewHeight = (int) (previewWidth / aspectRatio);
        }

        int orientation = context.getResources().getConfiguration().orientation;
        // Portrait gives the short side to the width and the long side to the height. Landscape
        // does the opposite. For example, specs of 1080x600 with a ratio of 4/3 in portrait
        // measure as 600 wide and 800 tall.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            super.onMeasure(
                    MeasureSpec.makeMeasureSpec(previewHeight, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(previewWidth, MeasureSpec.EXACTLY)
            );
        } else {
            // Ask children to follow the new preview dimension.
            super.onMeasure(
                    MeasureSpec.makeMeasureSpec(previewWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(previewHeight, MeasureSpec.EXACTLY)
            );
        }

    }

    public void setAspectRatio(double ratio) {
        // The ratio must be positive. Zero or a negative value throws.
        if (ratio <= 0.0) {
            throw new IllegalArgumentException();
        }

        // A layout pass is requested only when the value actually changes.
        if (aspectRatio != ratio) {
            aspectRatio = ratio;
            requestLayout();
        }
    }
}
