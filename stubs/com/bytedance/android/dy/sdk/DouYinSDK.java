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

/**
 * Stand-in for the Douyin short-drama SDK: starts (and reports so), but no drama content can be
 * had here, so its screens are empty views.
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
        return new PlaceholderSeriesLayout(context);
    }

    public ISeriesFeedLayout createSeriesFeedLayout(Context context, SeriesFeedLayoutConfig config) {
        return new PlaceholderSeriesLayout(context);
    }
}
