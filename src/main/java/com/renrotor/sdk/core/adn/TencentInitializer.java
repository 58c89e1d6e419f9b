/*
 * Starts the GDT ad SDK in two steps: initWithoutStart with the configured app id, then start,
 * with progress tracked in two volatile flags. starting marks a start in flight and is cleared on
 * failure or exception. initialized is set only by the success callback, and either flag makes
 * later calls return true at once.
 */
package com.renrotor.sdk.core.adn;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;

public abstract class TencentInitializer {

    private static volatile boolean initialized = false;

    private static volatile boolean starting = false;

    public static synchronized boolean initTencent(Context context, final Callback callback) {
        if (initialized || starting) return true;

        if (context == null) {
            return false;
        }

        if (com.renrotor.sdk.AppConfigHolder.get() == null || isBlank(com.renrotor.sdk.AppConfigHolder.get().getTencent())) {
            return false;
        }

        try {
            GDTAdSdk.initWithoutStart(context, com.renrotor.sdk.AppConfigHolder.get().getTencent());
            // Pauses the calling thread for 100 ms while it still holds the class lock, which
            // delays every other caller of this method.
            Thread.sleep(100);
            starting = true;
            GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                @Override
                public void onStartSuccess() {
                    initialized = true;
                }

                @Override
                public void onStartFailed(Exception e) {
                    starting = false;
                }
            });
            // True means the start was requested, not that it finished.
            return true;
        } catch (Exception e) {
            starting = false;
            return false;
        }
    }

    public interface Callback {
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

}
