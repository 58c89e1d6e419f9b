package com.anythink.network.ks;

/** Stand-in for the TopOn (AnyThink) ad SDK: start-up of the Kuaishou network; keeps its settings. */
public final class KSATInitManager {

    private static final KSATInitManager INSTANCE = new KSATInitManager();

    private KSATCustomController customController;

    private KSATInitManager() {
    }

    public static KSATInitManager getInstance() {
        return INSTANCE;
    }

    public void setKSATCustomController(KSATCustomController controller) {
        customController = controller;
    }
}
