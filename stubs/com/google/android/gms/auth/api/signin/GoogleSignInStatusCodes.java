package com.google.android.gms.auth.api.signin;

/** Stand-in for the legacy Google Sign-In status codes (the values of Play services). */
public final class GoogleSignInStatusCodes {
    public static final int SIGN_IN_FAILED = 12500;
    public static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignInStatusCodes() {
    }
}
