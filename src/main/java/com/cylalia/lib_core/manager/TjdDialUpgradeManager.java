package com.cylalia.lib_core.manager;

import android.content.Context;

import com.cylalia.lib_core.common.DialUpgradeManager;

/**
 * Pushes a custom dial image to a platform-6 watch, scaled to the dial's size, and reports
 * progress, success and failure to the listener.
 */
public class TjdDialUpgradeManager {

    /**
     * Told the push progress (percent) and its end.
     */
    public interface TjdDialUpgradeListener {
        void onTjdDialProgress(int progress);

        void onTjdUpgradeSuccess();

        void onTjdUpgradeFailed();
    }

    private static volatile TjdDialUpgradeManager instance;

    private TjdDialUpgradeListener listener;
    /** Passes the controller's reports on to the listener; set on the controller for each push. */
    private final DialUpgradeManager.DialUpgradeListener bridge;

    private TjdDialUpgradeManager() {
        bridge = new DialUpgradeManager.DialUpgradeListener() {
            @Override
            public void onUpgradeTjdDialProgress(int progress) {
                if (listener != null) {
                    listener.onTjdDialProgress(progress);
                }
            }

            @Override
            public void onUpgradeTjdDialSuccess() {
                if (listener != null) {
                    listener.onTjdUpgradeSuccess();
                }
            }

            @Override
            public void onUpgradeTjdDialError() {
                if (listener != null) {
                    listener.onTjdUpgradeFailed();
                }
            }
        };
    }

    public static TjdDialUpgradeManager getInstance() {
        if (instance == null) {
            synchronized (TjdDialUpgradeManager.class) {
                if (instance == null) {
                    instance = new TjdDialUpgradeManager();
                }
            }
        }
        return instance;
    }

    public void setOnTjdDialUpgradeListener(TjdDialUpgradeListener listener) {
        this.listener = listener;
    }

    /**
     * @param compress  whether the image is scaled and compressed before sending
     * @param reqWidth  dial width
     * @param reqHeight dial height
     */
    public void startUpgrade(Context context, String imagePath, boolean compress, int reqWidth, int reqHeight) {
        DialUpgradeManager.getInstance().setOnTjdDialUpgradeListener(bridge);
        DialUpgradeManager.getInstance().startUpgrade(context, imagePath, compress, reqWidth, reqHeight);
    }
}
