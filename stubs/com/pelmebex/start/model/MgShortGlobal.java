package com.pelmebex.start.model;

/**
 * Stand-in for the Mg short-play SDK: the custom channel info (JSON text) the short-play server
 * hands out. No such server can be reached here, so there is none.
 */
public final class MgShortGlobal {

    private static final MgShortGlobal INSTANCE = new MgShortGlobal();

    public String customInfo;

    private MgShortGlobal() {
    }

    public static MgShortGlobal getInstance() {
        return INSTANCE;
    }
}
