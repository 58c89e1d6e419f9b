package com.bytedance.android.dy.sdk.api.feed.ad;

import android.content.Context;
import android.view.View;

import org.json.JSONObject;

/** Stand-in for the Douyin short-drama SDK: an ad the host puts between feed videos. */
public interface IHostFeedInsertAd {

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
