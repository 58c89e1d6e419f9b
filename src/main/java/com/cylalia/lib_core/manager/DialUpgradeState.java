package com.cylalia.lib_core.manager;

import com.cylalia.lib_core.common.DeviceConnectManager;

/**
 * Whether a dial is being pushed to the watch. While it is, the connection manager holds the link
 * for the push; restore() connects again afterwards.
 */
public class DialUpgradeState {

    private static volatile DialUpgradeState instance;

    private DialUpgradeState() {
    }

    public static DialUpgradeState getInstance() {
        if (instance == null) {
            synchronized (DialUpgradeState.class) {
                if (instance == null) {
                    instance = new DialUpgradeState();
                }
            }
        }
        return instance;
    }

    public void setUpgrading(boolean upgrading) {
        DeviceConnectManager.getInstance().setUpgrading(upgrading);
    }

    /**
     * Ends the upgrade state and brings the watch connection back.
     */
    public void restore() {
        DeviceConnectManager.getInstance().setUpgrading(false);
        DeviceConnectManager.getInstance().restoreConnection();
    }
}
