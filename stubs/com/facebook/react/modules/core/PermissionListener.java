package com.facebook.react.modules.core;

/**
 * Stand-in for React Native's core modules: receives the result of a permission request; true
 * when it is done with the request.
 */
public interface PermissionListener {

    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
