package com.bytedance.android.dy.sdk.api.series;

import android.view.View;

/** Stand-in for the Douyin short-drama SDK: the series home screen, as a view with a life-cycle. */
public interface ISeriesHomeLayout {

    View getView();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
