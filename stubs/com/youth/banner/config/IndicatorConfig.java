/**
 * Stand-in for the youth Banner's IndicatorConfig: where an attached indicator sits.
 */
package com.youth.banner.config;

public final class IndicatorConfig {

    private IndicatorConfig() {
    }

    /** Horizontal place of the indicator at the banner's bottom. */
    public static final class Direction {
        public static final int LEFT = 0;
        public static final int CENTER = 1;
        public static final int RIGHT = 2;

        private Direction() {
        }
    }

    /** Margins around the indicator, in pixels. */
    public static class Margins {
        public final int leftMargin;
        public final int topMargin;
        public final int rightMargin;
        public final int bottomMargin;

        public Margins(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
            this.leftMargin = leftMargin;
            this.topMargin = topMargin;
            this.rightMargin = rightMargin;
            this.bottomMargin = bottomMargin;
        }
    }
}
