/*
 * Handles the sign-up request's Retrofit answer. A successful response with a body counts one more
 * account in the default preferences, logs the success and opens Home as the new user. Any other
 * response, or a failed call, re-enables the sign-up button and shows a message dialog.
 */
package com.valmerix.signin_signup.ui

import android.content.Context
import android.util.Log
import androidx.preference.PreferenceManager
import com.valmerix.R
import com.valmerix.commondialog.CommonDialog
import com.valmerix.datamodels.UserProfile
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sign-up's answer: saves the new user, counts the account made on this device and opens Home; a
 * refused sign-up shows the backend's reason and enables the button again.
 */
class SignUpCallback(
    private val activity: NewSignUpActivity,
    private val context: Context,
    private val params: String,
    private val email: String,
    private val name: String,
) : Callback<UserProfile> {

    override fun onResponse(call: Call<UserProfile>, response: Response<UserProfile>) {
        val profile = response.body()
        // A 2xx answer with an empty body counts as a failure too, using the backend's error
        // message or the generic one.
        if (!response.isSuccessful || profile == null) {
            fail(apiErrorMessage(response, context.getString(R.string.something_went_wrong)))
            return
        }
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // A missing counter reads as 0, so the first account made here stores 1.
        prefs.edit().putInt("accounts_created", prefs.getInt("accounts_created", 0) + 1).apply()
        activity.analytics.logEvent("SignupScr_signup_success", null)
        openHomeAs(activity, profile)
    }

    override fun onFailure(call: Call<UserProfile>, t: Throwable) {
        Log.e("SignUpCallback", "sign-up of $email failed: $params", t)
        fail(context.getString(R.string.something_went_wrong))
    }

    private fun fail(message: String) {
        activity.binding.btnSignUp.isEnabled = true
        if (!activity.isFinishing && !activity.isDestroyed) {
            CommonDialog(activity).show(null, message, context.getString(R.string.okay), true, TermsOkayCallback())
        }
    }
}
