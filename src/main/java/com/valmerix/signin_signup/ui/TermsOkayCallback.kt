package com.valmerix.signin_signup.ui

import com.valmerix.callback.CommonDialogCallback

/** OK on the "accept the terms" dialog: the dialog closes and nothing else happens. */
class TermsOkayCallback : CommonDialogCallback {
    override fun onPositiveClick() {}
}
