package com.lanremex.WearPro.rn.preload;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.modules.core.PermissionListener;

/**
 * Runs the React Native component of a PreLoadReactActivity: on create it reads the launch
 * options the component starts with, and it carries the activity's permission requests to their
 * listener. No JavaScript runs on this host, so there is no React instance to hand intents, keys,
 * results or life-cycle steps to; each reports that it did not handle them.
 */
public class PreLoadReactDelegate {

    private final PreLoadReactActivity activity;

    private final String mainComponentName;

    private Bundle launchOptions;

    private PermissionListener permissionListener;

    public PreLoadReactDelegate(PreLoadReactActivity activity, String mainComponentName) {
        this.activity = activity;
        this.mainComponentName = mainComponentName;
    }

    /**
     * Options the component starts with; none unless a subclass gives them.
     */
    protected Bundle getLaunchOptions() {
        return null;
    }

    public void create() {
        launchOptions = getLaunchOptions();
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        launchOptions = null;
        permissionListener = null;
    }

    public boolean newIntent(Intent intent) {
        return false;
    }

    public void activityResult(int requestCode, int resultCode, Intent data) {
    }

    public boolean keyUp(int keyCode) {
        return false;
    }

    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        permissionListener = listener;
        activity.requestPermissions(permissions, requestCode);
    }

    public void permissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissionListener != null
                && permissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            permissionListener = null;
        }
    }
}
