package com.cylalia.lib_core.widgets;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page transformer for a preview gallery: the centred page at full size, its neighbours shrunk to
 * 80% and slightly faded as they move a page away.
 */
public class ScaleTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.8f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * distance);
    }
}
