package com.bytedance.android.dy.sdk.api.series;

import org.json.JSONObject;

/** Stand-in for the Douyin short-drama SDK: which series the home screen shows. */
public final class SeriesHomeLayoutConfig {

    private final JSONObject series;
    private final boolean hideTitle;

    private SeriesHomeLayoutConfig(JSONObject series, boolean hideTitle) {
        this.series = series;
        this.hideTitle = hideTitle;
    }

    public JSONObject getSeries() {
        return series;
    }

    /** Builds the home screen settings. */
    public static final class Builder {

        private JSONObject series;
        private boolean hideTitle;

        public Builder setSeries(JSONObject series) {
            this.series = series;
            return this;
        }

        public Builder setHideTitle(boolean hideTitle) {
            this.hideTitle = hideTitle;
            return this;
        }

        public SeriesHomeLayoutConfig build() {
            return new SeriesHomeLayoutConfig(series, hideTitle);
        }
    }
}
