package com.cylalia.lib_core.http.bean;

/**
 * All ad places, parsed from the adConfig JSON string of the global config.
 */
public class AdTotalConfig {
    private AdConfig adAppColdStart;
    private AdConfig adAppWarmStart;
    private AdConfig adAppHomeBanner;
    private AdConfig adFoundListBanner;
    private AdConfig adCourseEndInterstitials;
    private AdConfig watchFaceMotivation2Ad;
    private AdConfig breathMotivationAd;
    private AdConfig watchGameMotivationalAd;

    public AdConfig getAdAppColdStart() {
        return adAppColdStart;
    }

    public AdConfig getAdAppWarmStart() {
        return adAppWarmStart;
    }

    public AdConfig getAdAppHomeBanner() {
        return adAppHomeBanner;
    }

    public AdConfig getAdFoundListBanner() {
        return adFoundListBanner;
    }

    public AdConfig getAdCourseEndInterstitials() {
        return adCourseEndInterstitials;
    }

    public AdConfig getWatchFaceMotivation2Ad() {
        return watchFaceMotivation2Ad;
    }

    public AdConfig getBreathMotivationAd() {
        return breathMotivationAd;
    }

    public AdConfig getWatchGameMotivationalAd() {
        return watchGameMotivationalAd;
    }
}
