package com.google.android.gms.auth.api.signin;

/** Stand-in for Play services auth (Google Sign-In): what a sign-in asks for. */
public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false);

    private final boolean requestId;

    private GoogleSignInOptions(boolean requestId) {
        this.requestId = requestId;
    }

    /** Builds options from a starting set. */
    public static final class Builder {

        private boolean requestId;

        public Builder(GoogleSignInOptions options) {
            this.requestId = options.requestId;
        }

        public Builder requestId() {
            requestId = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(requestId);
        }
    }
}
