package com.google.android.gms.auth.api.signin;

/** Stand-in for a legacy Google Sign-In account (never produced here). */
public final class GoogleSignInAccount {
}
