package com.tenmeter.smlibrary.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/**
 * Stand-in for the tenmeter SM game SDK: an image view whose corners are clipped round (8 dp).
 */
public class SMRoundedImageView extends ImageView {

    public SMRoundedImageView(Context context) {
        this(context, null);
    }

    public SMRoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SMRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float radius = 8 * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
