/*
 * Closes the trouble-signing-in sheet, logs the tap and posts the typed email with a fixed
 * trouble-signing-in message to the backend's support call. The request runs on an IO thread and
 * its result returns on the main thread. Success opens the activity's thank-you dialog, and
 * failure toasts the backend's message or a generic one.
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

/** "Contact support" on the trouble-signing-in sheet: sends a support request, then thanks the user. */
class ContactSupportClickListener(
    private val activity: LoginActivity,
    private val dialog: BottomSheetDialog,
) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
        activity.analytics.logEvent("LoginScr_contact_support_click", null)
        val params = CommonParams.Builder()
        params.add("YOUR_API_KEY", "apiKey")
        // The email is only trimmed, not checked, so an empty field is sent as an empty email.
        params.add(activity.binding!!.etEmail.text.toString().trim(), "email")
        params.add(activity.getString(R.string.trouble_signing_in), "message")
        RestClient.getApiService().contactSupport(CommonParams(params).getMap())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                activity.showThankYouDialog()
            }, { error ->
                Toast.makeText(activity, apiErrorMessage(error, activity.getString(R.string.something_went_wrong)), Toast.LENGTH_LONG).show()
            })
    }
}
