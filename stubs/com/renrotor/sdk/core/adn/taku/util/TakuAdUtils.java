package com.renrotor.sdk.core.adn.taku.util;

import android.content.Context;
import android.view.View;

import com.anythink.nativead.api.ATNativeMaterial;
import com.anythink.nativead.api.ATNativePrepareInfo;

/**
 * Stand-in for the UNAD ad SDK: fills a self-rendered Taku ad's views from its material. No Taku
 * ad is ever loaded here, so there is no material to show.
 */
public final class TakuAdUtils {

    private TakuAdUtils() {
    }

    public static void bindMaterial(Context context, ATNativeMaterial material, View adContainer,
                                    ATNativePrepareInfo prepareInfo) {
    }
}
