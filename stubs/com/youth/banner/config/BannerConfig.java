/**
 * Stand-in for the youth Banner's BannerConfig: default sizes.
 */
package com.youth.banner.config;

import com.youth.banner.util.BannerUtils;

public final class BannerConfig {

    /** Default indicator margin, 5dp. */
    public static final int INDICATOR_MARGIN = BannerUtils.dp2px(5);

    private BannerConfig() {
    }
}
