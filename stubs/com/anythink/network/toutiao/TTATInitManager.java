package com.anythink.network.toutiao;

import com.bytedance.sdk.openadsdk.TTCustomController;

/** Stand-in for the TopOn (AnyThink) ad SDK: start-up of the Pangle network; keeps its settings. */
public final class TTATInitManager {

    private static final TTATInitManager INSTANCE = new TTATInitManager();

    private TTCustomController customController;

    private TTATInitManager() {
    }

    public static TTATInitManager getInstance() {
        return INSTANCE;
    }

    public void setTtCustomController(TTCustomController controller) {
        customController = controller;
    }
}
