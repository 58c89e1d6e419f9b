package com.bytedance.android.dy.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.android.dy.sdk.api.series.ISeriesFeedLayout;
import com.bytedance.android.dy.sdk.api.series.ISeriesHomeLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.pelmebex.start.MgspSdkImpl;
import com.pelmebex.start.server.MgShortHttp;

import java.io.IOException;
import java.util.List;

/**
 * Stand-in for the Douyin short-drama SDK: a series screen, one row with the title of each series
 * it is given, as the short-play server (MgShortHttp, -Dshortplay.base.url) names them. On the
 * home screen a tap on a row opens that series on the short-play SDK's page for one series
 * (MgspSdkImpl.openPlayletPlayPageInfo); the player shows the one series it plays.
 */
final class SeriesLayout implements ISeriesHomeLayout, ISeriesFeedLayout {

    private final LinearLayout view;

    SeriesLayout(Context context, List<Long> seriesIds, boolean home) {
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        if (seriesIds.isEmpty()) {
            return;
        }
        StringBuilder ids = new StringBuilder();
        seriesIds.forEach(id -> ids.append(ids.length() > 0 ? "," : "").append(id));
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                JsonArray series = JsonParser.parseString(MgShortHttp.data(System.getProperty("shortplay.base.url")
                        + "shortplay/series?ids=" + ids)).getAsJsonArray();
                main.post(() -> {
                    for (JsonElement one : series) {
                        TextView row = new TextView(context);
                        row.setText(one.getAsJsonObject().get("title").getAsString());
                        row.setPadding(32, 32, 32, 32);
                        if (home) {
                            row.setOnClickListener(v -> new MgspSdkImpl().openPlayletPlayPageInfo(v.getContext(), one));
                        }
                        view.addView(row);
                    }
                });
            } catch (IOException | RuntimeException e) {
                // the server cannot be read: the screen stays empty
            }
        }, "douyin-series").start();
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
