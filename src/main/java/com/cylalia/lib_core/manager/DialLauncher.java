package com.cylalia.lib_core.manager;

import android.content.Context;

import com.cylalia.lib_core.bean.dial.DialXkyData;
import com.cylalia.lib_core.common.AppNavigator;

/**
 * Opens the custom dial screen for a dial through the app's navigator.
 */
public class DialLauncher {

    private static volatile DialLauncher instance;

    private DialLauncher() {
    }

    public static DialLauncher getInstance() {
        if (instance == null) {
            synchronized (DialLauncher.class) {
                if (instance == null) {
                    instance = new DialLauncher();
                }
            }
        }
        return instance;
    }

    public void start(Context context, DialXkyData dialData) {
        AppNavigator.getInstance().startDialXkyCustomActivity(context, dialData);
    }
}
