package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

/**
 * Stand-in for the legacy Google Sign-In API: no Google account is ever signed in here. The result
 * carries the status code that the returned intent holds (extra {@code "statusCode"}), and
 * {@link GoogleSignInStatusCodes#SIGN_IN_CANCELLED} when it holds none; null without an intent.
 */
public class GoogleSignInApi {
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null) {
            return null;
        }
        int code = data.getIntExtra("statusCode", GoogleSignInStatusCodes.SIGN_IN_CANCELLED);
        return new GoogleSignInResult(null, new Status(code == 0 ? GoogleSignInStatusCodes.SIGN_IN_FAILED : code));
    }
}
