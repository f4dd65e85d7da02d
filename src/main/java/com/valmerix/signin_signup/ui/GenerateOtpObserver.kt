package com.valmerix.signin_signup.ui

import android.text.InputType
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.valmerix.R
import com.valmerix.datamodels.ApiResponse
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The answer to an OTP request: asks the user for the code that was sent, has the backend check
 * it, and signs the user in with a right code. A failed request shows its error and allows another.
 */
class GenerateOtpObserver(
    private val activity: LoginOtpActivity,
    private val phoneNumber: String,
    private val countryCode: String,
) : Observer<ApiResponse> {

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(response: ApiResponse) {
        activity.analytics?.logEvent("LoginOTPScr_otp_sent", null)
        val etOtp = EditText(activity)
        etOtp.id = R.id.etOtp
        etOtp.inputType = InputType.TYPE_CLASS_NUMBER
        etOtp.setHint(R.string.enter_otp)
        val dialog = AlertDialog.Builder(activity)
            .setTitle(activity.getString(R.string.otp_sent_to, "+$countryCode $phoneNumber"))
            .setView(etOtp)
            .setCancelable(true)
            .setPositiveButton(R.string.verify, null)
            .setNegativeButton(R.string.cancel, null)
            .create()
        dialog.setOnDismissListener { activity.isSubmitting = false }
        dialog.show()
        // The dialog stays open until the code is accepted, so a wrong code can be typed again.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { verify(etOtp, dialog) }
    }

    private fun verify(etOtp: EditText, dialog: AlertDialog) {
        val params = CommonParams.Builder()
        params.add("YOUR_API_KEY", "apiKey")
        params.add(phoneNumber, "phoneNumber")
        params.add(countryCode, "countryCode")
        params.add(etOtp.text.toString().trim(), "otp")
        RestClient.getApiService().verifyOTPForLogin(CommonParams(params).getMap())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ profile ->
                dialog.dismiss()
                openHomeAs(activity, profile)
            }, { error ->
                etOtp.error = apiErrorMessage(error, activity.getString(R.string.error_wrong_otp))
            })
    }

    override fun onError(e: Throwable) {
        activity.isSubmitting = false
        Toast.makeText(activity, apiErrorMessage(e, activity.getString(R.string.something_went_wrong)), Toast.LENGTH_LONG).show()
    }

    override fun onComplete() {}
}
