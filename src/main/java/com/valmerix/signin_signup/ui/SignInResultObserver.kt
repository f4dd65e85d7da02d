package com.valmerix.signin_signup.ui

import android.content.Intent
import com.valmerix.R
import com.valmerix.datamodels.UserProfile
import com.valmerix.home.HomeActivity
import com.valmerix.util.UserCacheManager
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/** Email sign-in's answer: saves the user and opens Home, or shows the login-fail sheet. */
class SignInResultObserver(private val activity: LoginActivity) : Observer<UserProfile> {

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(profile: UserProfile) {
        UserCacheManager(activity).saveUserProfile(profile)
        activity.analytics.logEvent("LoginScr_login_success", null)
        activity.startActivity(Intent(activity, HomeActivity::class.java))
        activity.finish()
    }

    override fun onError(e: Throwable) {
        activity.canLogin = true
        activity.binding?.btnLogin?.setText(R.string.login_text)
        activity.showLoginErrorDialog()
    }

    override fun onComplete() {}
}
