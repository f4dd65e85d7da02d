/*
 * Gson type token for parsing a UserProfile.
 */
package com.valmerix.signin_signup.ui;

import com.valmerix.datamodels.UserProfile;
import com.google.gson.reflect.TypeToken;

class UserProfileTypeToken extends TypeToken<UserProfile> {
    public UserProfileTypeToken() {}
}
