package com.cylalia.lib_core.manager;

import com.cylalia.lib_core.common.RtkDialController;

/**
 * Pushes a custom dial image to a Realtek-platform watch (platform 7) with the chosen hand style,
 * and reports progress, success and failure to the listener.
 */
public class RtkDialUpgradeManager {

    /**
     * Told the push progress (percent) and its end.
     */
    public interface RtkDialUpgradeListener {
        void onRtkDialProgress(int progress);

        void onRtkUpgradeSuccess();

        void onRtkUpgradeFailed();
    }

    private static volatile RtkDialUpgradeManager instance;

    private RtkDialUpgradeListener listener;
    /** Passes the controller's reports on to the listener; set on the controller for each push. */
    private final RtkDialController.RtkDialUpgradeListener bridge;

    private RtkDialUpgradeManager() {
        bridge = new RtkDialController.RtkDialUpgradeListener() {
            @Override
            public void onUpgradeRtkDialProgress(int progress) {
                if (listener != null) {
                    listener.onRtkDialProgress(progress);
                }
            }

            @Override
            public void onUpgradeRtkDialError() {
                if (listener != null) {
                    listener.onRtkUpgradeFailed();
                }
            }

            @Override
            public void onUpgradeRtkDialSuccess() {
                if (listener != null) {
                    listener.onRtkUpgradeSuccess();
                }
            }
        };
    }

    public static RtkDialUpgradeManager getInstance() {
        if (instance == null) {
            synchronized (RtkDialUpgradeManager.class) {
                if (instance == null) {
                    instance = new RtkDialUpgradeManager();
                }
            }
        }
        return instance;
    }

    public void setOnRtkDialUpgradeListener(RtkDialUpgradeListener listener) {
        this.listener = listener;
    }

    /**
     * @param imagePath the dial image
     * @param pointer   the hand style drawn over it
     */
    public void startUpgrade(String imagePath, int pointer) {
        RtkDialController.getInstance().setOnRtkDialUpgradeListener(bridge);
        RtkDialController.getInstance().buildDialFromImage(imagePath, pointer);
    }
}
