/*
 * Handles a tap on the login-fail sheet in a set order: it logs the analytics event, starts the
 * OTP login screen, and then dismisses the sheet.
 */
package com.valmerix.Course

import android.app.Dialog
import android.content.Intent
import android.view.View
import com.valmerix.signin_signup.ui.LoginActivity
import com.valmerix.signin_signup.ui.LoginOtpActivity

/** "Try phone" on the login-fail sheet: opens the OTP login and closes the sheet. */
class DialogClickActionAlt(
    @JvmField val actionIndex: Int,
    @JvmField val activity: LoginActivity,
    @JvmField val dialog: Dialog?,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val loginActivity = activity
        val firebaseAnalytics = loginActivity.analytics
        firebaseAnalytics.logEvent("LoginScr_loginFail_otp_click", null)
        loginActivity.startActivity(Intent(loginActivity, LoginOtpActivity::class.java))
        // The dialog may be null; the OTP screen still opens and nothing is dismissed.
        dialog?.dismiss()
    }
}
