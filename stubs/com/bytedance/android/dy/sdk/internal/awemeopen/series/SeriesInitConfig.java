package com.bytedance.android.dy.sdk.internal.awemeopen.series;

import com.bytedance.android.dy.sdk.api.series.AoSeriesPlayConfig;
import com.bytedance.android.dy.sdk.api.series.ad.IHostSeriesInsertAdProvider;

/** Stand-in for the Douyin short-drama SDK: the host's ad and unlock hooks for series. */
public final class SeriesInitConfig {

    private SeriesInitConfig() {
    }

    /** Builds the series settings. */
    public static final class Builder {

        private AoSeriesPlayConfig playInject;
        private Object drawAdConfig;
        private boolean onlySeries;
        private IHostSeriesInsertAdProvider insertAdProvider;

        public Builder setSeriesPlayInject(AoSeriesPlayConfig config) {
            this.playInject = config;
            return this;
        }

        public Builder setSeriesDrawAdConfig(Object config) {
            this.drawAdConfig = config;
            return this;
        }

        public Builder setOnlySeries(boolean onlySeries) {
            this.onlySeries = onlySeries;
            return this;
        }

        public Builder setHostSeriesInsertAdProvider(IHostSeriesInsertAdProvider provider) {
            this.insertAdProvider = provider;
            return this;
        }

        public SeriesInitConfig build() {
            return new SeriesInitConfig();
        }
    }
}
