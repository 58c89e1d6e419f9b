package com.bytedance.android.dy.sdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.android.dy.sdk.api.series.ISeriesFeedLayout;
import com.bytedance.android.dy.sdk.api.series.ISeriesHomeLayout;

/**
 * Stand-in for the Douyin short-drama SDK: a series screen with no content (no drama can be had
 * here), shown as an empty view.
 */
final class PlaceholderSeriesLayout implements ISeriesHomeLayout, ISeriesFeedLayout {

    private final View view;

    PlaceholderSeriesLayout(Context context) {
        this.view = new FrameLayout(context);
    }

    @Override
    public View getView() {
        return view;
    }

    /** Nothing of its own to go back through. */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }
}
