package com.bytedance.android.dy.sdk.api.series;

import android.view.View;

/** Stand-in for the Douyin short-drama SDK: the episode player, as a view with a life-cycle. */
public interface ISeriesFeedLayout {

    View getView();

    boolean onBackPressed();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
