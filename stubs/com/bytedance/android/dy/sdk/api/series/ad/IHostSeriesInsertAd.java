package com.bytedance.android.dy.sdk.api.series.ad;

import android.content.Context;
import android.view.View;

import org.json.JSONObject;

/** Stand-in for the Douyin short-drama SDK: an ad the host puts between the episodes of a series. */
public interface IHostSeriesInsertAd {

    /** Told what the inserted ad does. */
    interface AdListener {
    }

    View createView(Context context);

    void onBind(View container, JSONObject data);

    void onUnBind(View container);

    void onSelected();

    void onUnSelected();

    void setAdEventListener(AdListener listener);
}
