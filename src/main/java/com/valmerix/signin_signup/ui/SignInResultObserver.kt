/*
 * Ends an email sign-in. A profile is saved and Home replaces the login screen, while any error
 * restores the login button's label, lets login run again and shows the login-fail sheet.
 */
package com.valmerix.signin_signup.ui

import com.valmerix.R
import com.valmerix.datamodels.UserProfile
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/** Email sign-in's answer: saves the user and opens Home, or shows the login-fail sheet. */
class SignInResultObserver(private val activity: LoginActivity) : Observer<UserProfile> {

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(profile: UserProfile) {
        activity.analytics.logEvent("LoginScr_login_success", null)
        openHomeAs(activity, profile)
    }

    override fun onError(e: Throwable) {
        // Set back so another login attempt is accepted.
        activity.canLogin = true
        activity.binding?.btnLogin?.setText(R.string.login_text)
        activity.showLoginErrorDialog()
    }

    override fun onComplete() {}
}
