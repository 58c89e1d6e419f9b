package com.cylalia.lib_core.tool;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

/**
 * @describe Google Fit 授权状态
 */
public class FitAuthHelper {
    private static FitAuthHelper instance;
    private final Context context;

    private FitAuthHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized FitAuthHelper getInstance(Context context) {
        if (instance == null) {
            instance = new FitAuthHelper(context);
        }
        return instance;
    }

    /** True when a Google account with Fit access is signed in. */
    public boolean isAuthorized() {
        return GoogleSignIn.getLastSignedInAccount(context) != null;
    }
}
