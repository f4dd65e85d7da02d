package com.google.android.gms.auth.api.signin;

/** Stand-in for the legacy Google Sign-In client: nothing is signed in, so signing out does nothing. */
public class GoogleSignInClient {
    public void signOut() {
    }
}
