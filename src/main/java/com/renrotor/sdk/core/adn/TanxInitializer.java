/*
 * Initializes the Tanx SDK once, taking its app id and key from the Tanx entry of the app
 * configuration through UnadTanxConfig. The method returns true early when the SDK's own init
 * state already reports completion or when the local flag is set. It returns false when either
 * credential is blank. The flag is set right after TanxSdk.init is called, and the success and
 * error callbacks are empty, so a failure reported through the callback still leaves isInitialized
 * true.
 */
package com.renrotor.sdk.core.adn;

import android.app.Application;

import com.alimm.tanx.core.TanxInitListener;
import com.alimm.tanx.core.config.TanxConfig;
import com.alimm.tanx.ui.TanxSdk;
import com.renrotor.sdk.UNAD;
import com.renrotor.sdk.core.adn.tanx.UnadTanxConfig;

public abstract class TanxInitializer {

    private static boolean initialized = false;

    public static synchronized boolean initTanx(Application application) {
        // Tanx SDK already finished its own initialization
        if (TanxSdk.mIsInit.get() == 2) {
            return true;
        }
        if (initialized) {
            return true;
        }
        if (application == null) {
            return false;
        }

        // ----------------------------
        // Tanx SDK initialization (optional)
        // ----------------------------
        // Load Tanx config from the app configuration (AppConfig.tanx) when present.
        if (com.renrotor.sdk.AppConfigHolder.get() != null && !com.renrotor.sdk.utils.StringUtils.isBlank(com.renrotor.sdk.AppConfigHolder.get().getTanx())) {
            // Loads the values into static fields of UnadTanxConfig. When the entry is blank
            // nothing is loaded, and the check below reads whatever those fields already hold.
            UnadTanxConfig.load(com.renrotor.sdk.AppConfigHolder.get().getTanx());
        }

        // Tanx init requires appId/appKey; without them, treat as "not used" (not an error).
        if (com.renrotor.sdk.utils.StringUtils.isBlank(UnadTanxConfig.appId) || com.renrotor.sdk.utils.StringUtils.isBlank(UnadTanxConfig.appKey)) {
            return false;
        }

        // Prepares the shared SDK environment before init, as the JD and Octopus initializers do.
        com.renrotor.sdk.SdkEnvironment.prepare(application);
        TanxSdk.init(
                application,
                new TanxConfig.Builder()
                        .appName(com.renrotor.sdk.AppConfigHolder.get().getAppname())
                        .appId(UnadTanxConfig.appId)
                        .appKey(UnadTanxConfig.appKey)
                        .oaid(UNAD.oaid)
                        .oaidSwitch(true)
                        .idAllSwitch(true)
                        .debug(false)
                        .netDebug(false)
                        .build(),
                new TanxInitListener() {
                    @Override
                    public void succ() {

                    }

                    @Override
                    public void error(int code, String msg) {

                    }
                });

        initialized = true;
        return true;

    }

    public static boolean isInitialized() {
        return initialized;
    }

}
