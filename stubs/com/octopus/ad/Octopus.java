package com.octopus.ad;

import android.content.Context;

/** Stand-in for the Octopus ad SDK: start-up and settings; reaches no ad network. */
public final class Octopus {

    private static OctopusAdSdkController controller;
    private static boolean downloadDirect;
    private static boolean limitPersonalAds;

    private Octopus() {
    }

    public static void init(Context context, String appId, OctopusAdSdkController sdkController) {
        controller = sdkController;
    }

    public static void setIsDownloadDirect(boolean direct) {
        downloadDirect = direct;
    }

    public static void setLimitPersonalAds(boolean limit) {
        limitPersonalAds = limit;
    }
}
