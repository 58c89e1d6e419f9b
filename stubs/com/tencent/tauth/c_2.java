package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Tencent QQ connect under its obfuscated name c (Tencent): there is never a session
 * and every sign-in ends as cancelled by the user.
 */
public class c_2 {

    private final String appId;

    private c_2(String appId) {
        this.appId = appId;
    }

    public static c_2 a(String appId, Context context) {
        return new c_2(appId);
    }

    /** isSessionValid. */
    public boolean b() {
        return false;
    }

    /** login. */
    public int a(Activity activity, String scope, b_2 listener) {
        new Handler(Looper.getMainLooper()).post(listener::onCancel);
        return 0;
    }

    /** onActivityResultData: nothing comes back through activity results. */
    public static boolean a(int requestCode, int resultCode, Intent data, b_2 listener) {
        return false;
    }
}
