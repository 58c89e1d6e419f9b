package com.google.android.gms.auth.api.signin;

import android.net.Uri;

/** Stand-in for Play services auth (Google Sign-In): a signed-in Google account. */
public class GoogleSignInAccount {

    private final String id;
    private final String idToken;
    private final String displayName;
    private final Uri photoUrl;

    GoogleSignInAccount(String id, String idToken, String displayName, Uri photoUrl) {
        this.id = id;
        this.idToken = idToken;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
