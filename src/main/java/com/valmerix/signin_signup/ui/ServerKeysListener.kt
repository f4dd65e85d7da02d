package com.valmerix.signin_signup.ui

import android.util.Log

/** Told whether the server keys that sign-up uses are stored. */
class ServerKeysListener(private val activity: NewSignUpActivity) : (Boolean) -> Unit {
    override fun invoke(ready: Boolean) {
        Log.d("NewSignUpActivity", "server keys ready: $ready")
    }
}
