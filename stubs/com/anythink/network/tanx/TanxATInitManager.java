package com.anythink.network.tanx;

/** Stand-in for the TopOn (AnyThink) ad SDK: the Tanx network's name and version. */
public final class TanxATInitManager {

    private static final TanxATInitManager INSTANCE = new TanxATInitManager();

    private TanxATInitManager() {
    }

    public static TanxATInitManager getInstance() {
        return INSTANCE;
    }

    public String getNetworkName() {
        return "Tanx";
    }

    public String getNetworkVersion() {
        return "";
    }
}
