package com.truecaller.android.sdk.oAuth;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for the Truecaller SDK (com.truecaller.android.sdk), a sign-in service: only the members
 * the app calls. No Truecaller app is present, so its sign-in flow is never usable.
 */
public class TcSdk {
    private static TcSdk instance;

    public static synchronized TcSdk getInstance() {
        if (instance == null) {
            instance = new TcSdk();
        }
        return instance;
    }

    public static synchronized void clear() {
        instance = null;
    }

    public boolean isOAuthFlowUsable() {
        return false;
    }

    public void onActivityResultObtained(FragmentActivity activity, int requestCode, int resultCode, Intent data) {
    }
}
