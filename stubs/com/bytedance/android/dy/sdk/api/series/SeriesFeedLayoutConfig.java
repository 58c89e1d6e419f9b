package com.bytedance.android.dy.sdk.api.series;

/** Stand-in for the Douyin short-drama SDK: which series and episode the player opens. */
public final class SeriesFeedLayoutConfig {

    private final long seriesId;
    private final int currentIndex;

    private SeriesFeedLayoutConfig(long seriesId, int currentIndex) {
        this.seriesId = seriesId;
        this.currentIndex = currentIndex;
    }

    public long getSeriesId() {
        return seriesId;
    }

    /** Builds the player settings. */
    public static final class Builder {

        private long seriesId;
        private int currentIndex;

        public Builder setSeriesId(long seriesId) {
            this.seriesId = seriesId;
            return this;
        }

        public Builder setCurrentIndex(int index) {
            this.currentIndex = index;
            return this;
        }

        public SeriesFeedLayoutConfig build() {
            return new SeriesFeedLayoutConfig(seriesId, currentIndex);
        }
    }
}
