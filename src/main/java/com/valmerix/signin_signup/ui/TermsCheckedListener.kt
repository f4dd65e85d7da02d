package com.valmerix.signin_signup.ui

import android.widget.CompoundButton

/** Re-checks the sign-up form when the terms box changes. */
class TermsCheckedListener(private val activity: NewSignUpActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        activity.updateSubmitState()
    }
}
