package com.valmerix.Course

import android.app.Dialog
import android.view.View
import com.valmerix.signin_signup.ui.LoginActivity

/** "Try email again" on the login-fail sheet: closes the sheet. */
class DialogClickAction(
    @JvmField val actionIndex: Int,
    @JvmField val activity: LoginActivity,
    @JvmField val target: Dialog,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val act = target
        val dialog = act as Dialog
        dialog.dismiss()
    }
}
