package com.cylalia.lib_core.manager;

import android.app.Activity;

import com.cylalia.lib_core.common.PermissionManager;

/**
 * Runs an action once the user has granted all the given permissions.
 */
public class PermissionHelper {

    private static volatile PermissionHelper instance;

    private PermissionHelper() {
    }

    public static PermissionHelper getInstance() {
        if (instance == null) {
            synchronized (PermissionHelper.class) {
                if (instance == null) {
                    instance = new PermissionHelper();
                }
            }
        }
        return instance;
    }

    public void request(Activity activity, PermissionManager.PermissionCallback onGranted, String... permissions) {
        PermissionManager.getInstance().requestPermissions(activity, onGranted, permissions);
    }
}
