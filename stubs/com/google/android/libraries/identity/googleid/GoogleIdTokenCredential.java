/*
 * Unlike the library class, which extends CustomCredential and also carries a phone number, this
 * stub is a plain holder without one.
 */
package com.google.android.libraries.identity.googleid;

import android.net.Uri;

/** Stand-in for the Google ID token credential that Google sign-in hands over (a sign-in service, not rebuilt here). */
public final class GoogleIdTokenCredential {
    private final String id;
    private final String idToken;
    private final String displayName;
    private final String familyName;
    private final String givenName;
    private final Uri profilePictureUri;

    public GoogleIdTokenCredential(String id, String idToken, String displayName, String familyName,
            String givenName, Uri profilePictureUri) {
        this.id = id;
        this.idToken = idToken;
        this.displayName = displayName;
        this.familyName = familyName;
        this.givenName = givenName;
        this.profilePictureUri = profilePictureUri;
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

    public String getFamilyName() {
        return familyName;
    }

    public String getGivenName() {
        return givenName;
    }

    public Uri getProfilePictureUri() {
        return profilePictureUri;
    }
}
