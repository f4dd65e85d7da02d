package com.valmerix.signin_signup.utils

import android.app.Activity
import android.util.Log
import androidx.credentials.CredentialManager
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.valmerix.customViews.LoadingDialogHelper

/** Asks Credential Manager for a Google ID token and hands the picked account to [callback]. */
class GoogleSignInHelper(
    private val webClientId: String,
    private val credentialManager: CredentialManager,
    private val activity: Activity,
    private val callback: GoogleSignInCallback,
) {

    fun launchSignIn() {
        credentialManager.getCredentialAsync(activity, webClientId, object : CredentialManager.Callback {
            override fun onResult(credential: GoogleIdTokenCredential) {
                callback.onSignedIn(credential)
            }

            override fun onError(error: Exception) {
                // Cancelled or failed: the screen stays as it was.
                Log.w("GoogleSignInHelper", "Google sign-in ended without an account", error)
                activity.runOnUiThread { LoadingDialogHelper.dismiss() }
            }
        })
    }
}
