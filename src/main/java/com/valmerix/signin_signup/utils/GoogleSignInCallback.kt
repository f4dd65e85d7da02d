package com.valmerix.signin_signup.utils

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential

/** Receives the Google account the user picked (possibly off the main thread). */
interface GoogleSignInCallback {
    fun onSignedIn(googleIdTokenCredential: GoogleIdTokenCredential)
}
