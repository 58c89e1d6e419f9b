package com.bytedance.android.dy.sdk.api.series;

import android.app.Activity;
import android.util.Pair;
import android.view.View;

import org.json.JSONObject;

/** Stand-in for the Douyin short-drama SDK: how the host locks and unlocks episodes. */
public interface AoSeriesPlayConfig {

    String getHostUid();

    Pair<Integer, Integer> getLockIndexAndUnLockNum(Long dramaId);

    void showAd(Activity activity, AoSeriesAdListener listener);

    View getPayDialogView(JSONObject payDialogInfo, AoSeriesPayResultCallback callback);

    boolean isAutoShowSeriesPayDialog();
}
