/*
 * Shows one maintenance dialog over the current activity, from any thread, through a shared
 * instance. showAuthDialog posts its work to the UI thread. There, a dialog that is still showing
 * is left alone, and any other dialog is rebuilt and shown.
 */
package com.cylalia.lib_core.common;

import android.app.Activity;
import android.util.Log;

import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.widgets.MaintenanceDialog;

import app.mvp.ActivityStack;

public class AuthDialogManager {
    private MaintenanceDialog dialog;

    private static volatile AuthDialogManager instance;

    public static AuthDialogManager getInstance() {
        if (instance == null) {
            synchronized (AuthDialogManager.class) {
                if (instance == null) {
                    instance = new AuthDialogManager();
                }
            }
        }
        return instance;
    }

    public void showAuthDialog() {
        // The lock covers only the posting of the Runnable. The checks inside it run later on the
        // UI thread, one after another.
        synchronized (this) {
            AppUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    boolean dialogIsRunning = false;
                    // The dialog is reused while it is showing; otherwise it is built again on the
                    // current activity.
                    if (dialog != null && dialog.getDialog().isShowing()) {
                        dialogIsRunning = true;
                    } else {
                        dialog = null;
                        try {
                            Activity topActivity = ActivityStack.getInstance().getTopActivity();
                            String className = topActivity.getClass().getSimpleName();
                            // When the top screen is LoginAuthActivity, the dialog is attached to
                            // the bottom activity of the stack instead.
                            if ("LoginAuthActivity".equals(className)) {
                                topActivity = ActivityStack.getInstance().getBottomActivity();
                            }
                            dialog = new MaintenanceDialog(topActivity).build();
                        } catch (Exception e) {
                            Log.e("AuthDialogManager", "Unable to build auth dialog", e);
                        }
                    }
                    if (!dialogIsRunning && (dialog != null)) {
                        dialog.show();
                    }
                }
            });
        }
    }
}
