/*
 * Closes the sheet, logs the tap and, if the email field passes the activity's validator, asks the
 * backend to reset that email's password. The call runs on an IO thread and answers on the main
 * thread with a toast. The toast shows the response's own message, or a stock reset-sent text when
 * that message is null.
 */
package com.valmerix.signin_signup.ui

import android.view.View
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valmerix.R
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/** "Forgot password" on the trouble-signing-in sheet: asks the backend to reset the entered email's password. */
class ForgotPasswordClickListener(
    private val activity: LoginActivity,
    private val dialog: BottomSheetDialog,
) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
        activity.analytics.logEvent("LoginScr_forgot_password_click", null)
        val etEmail = activity.binding!!.etEmail
        // An invalid email ends the click here, with the sheet already closed and no request made.
        if (!activity.inputValidator.isValidEmail(etEmail)) return
        val params = CommonParams.Builder()
        params.add("YOUR_API_KEY", "apiKey")
        params.add(etEmail.text.toString().trim(), "email")
        RestClient.getApiService().forgotPassword(CommonParams(params).getMap())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                Toast.makeText(activity, response.message ?: activity.getString(R.string.password_reset_sent), Toast.LENGTH_LONG).show()
            }, { error ->
                Toast.makeText(activity, apiErrorMessage(error, activity.getString(R.string.something_went_wrong)), Toast.LENGTH_LONG).show()
            })
    }
}
