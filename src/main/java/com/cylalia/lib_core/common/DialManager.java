package com.cylalia.lib_core.common;

import android.content.Context;

import com.cylalia.lib_core.bean.dao.WatchFaceData;

/**
 * Starts getting a dial the user owns onto the watch: the dial's details screen downloads the file
 * and installs it.
 */
public class DialManager {

    private static volatile DialManager instance;

    private DialManager() {
    }

    public static DialManager getInstance() {
        if (instance == null) {
            synchronized (DialManager.class) {
                if (instance == null) {
                    instance = new DialManager();
                }
            }
        }
        return instance;
    }

    public void downloadDial(Context context, WatchFaceData watchFaceData) {
        AppNavigator.getInstance().startDialDetailsActivity(context, watchFaceData);
    }
}
