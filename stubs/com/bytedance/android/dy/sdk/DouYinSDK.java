package com.bytedance.android.dy.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.android.dy.sdk.api.SdkInitConfig;
import com.bytedance.android.dy.sdk.api.series.ISeriesFeedLayout;
import com.bytedance.android.dy.sdk.api.series.ISeriesHomeLayout;
import com.bytedance.android.dy.sdk.api.series.SeriesFeedLayoutConfig;
import com.bytedance.android.dy.sdk.api.series.SeriesHomeLayoutConfig;
import com.bytedance.android.dy.sdk.internal.awemeopen.VideoInitConfig;
import com.bytedance.android.dy.sdk.internal.awemeopen.series.SeriesInitConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Douyin short-drama SDK: starts (and reports so); its home screen lists the
 * series of the channels it is given and its player the one series ({@link SeriesLayout}).
 */
public final class DouYinSDK {

    private static final DouYinSDK INSTANCE = new DouYinSDK();

    private SdkInitConfig config;
    private SeriesInitConfig seriesConfig;
    private VideoInitConfig videoConfig;

    private DouYinSDK() {
    }

    public static DouYinSDK getInstance() {
        return INSTANCE;
    }

    public void init(SdkInitConfig config) {
        this.config = config;
    }

    public void intSeriesConfig(SeriesInitConfig config) {
        this.seriesConfig = config;
    }

    public void intVideoConfig(VideoInitConfig config) {
        this.videoConfig = config;
    }

    public void start() {
        if (config != null && config.getInitializeListener() != null) {
            new Handler(Looper.getMainLooper()).post(config.getInitializeListener()::onInitializeSuccess);
        }
    }

    public ISeriesHomeLayout createSeriesHomeLayout(Context context, SeriesHomeLayoutConfig config) {
        List<Long> seriesIds = new ArrayList<>();
        JSONObject series = config.getSeries();
        for (int channel = 1; series != null && channel <= 4; channel++) {
            JSONArray ids = series.optJSONArray("channel" + channel + "_series_id");
            for (int i = 0; ids != null && i < ids.length(); i++) {
                seriesIds.add(ids.optLong(i));
            }
        }
        return new SeriesLayout(context, seriesIds, true);
    }

    public ISeriesFeedLayout createSeriesFeedLayout(Context context, SeriesFeedLayoutConfig config) {
        return new SeriesLayout(context, List.of(config.getSeriesId()), false);
    }
}
