package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Play services auth (Google Sign-In): Google accounts can't be had here, so no one
 * is ever signed in and every sign-in ends as cancelled by the user.
 */
public final class GoogleSignIn {

    /** Status code of a sign-in the user cancelled. */
    static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return null;
    }

    /** Reads the result the sign-in screen returned: always cancelled. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        return Tasks.forException(new ApiException(SIGN_IN_CANCELLED, "Sign in cancelled"));
    }

    /** Starts the sign-in screen for the extra permissions; its result comes back under requestCode. */
    public static void requestPermissions(Activity activity, int requestCode, GoogleSignInAccount account,
                                          FitnessOptions options) {
        activity.startActivityForResult(new GoogleSignInClient(activity, null).getSignInIntent(), requestCode);
    }
}
