/*
 * Gson type token for parsing a SliderResponse.
 */
package com.valmerix.signin_signup.ui;

import com.valmerix.datamodels.SliderResponse;
import com.google.gson.reflect.TypeToken;

class SliderResponseTypeToken extends TypeToken<SliderResponse> {
    public SliderResponseTypeToken() {}
}
