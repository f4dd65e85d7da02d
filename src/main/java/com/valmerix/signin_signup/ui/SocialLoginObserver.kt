package com.valmerix.signin_signup.ui

import android.animation.ObjectAnimator
import android.app.Activity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.valmerix.R
import com.valmerix.datamodels.UserProfile
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Google sign-in's answer on the login, OTP and sign-up screens: stops the pulsing status, puts
 * back the Google button's label, hides the placeholder, and saves the user and opens Home, or says that it failed.
 */
class SocialLoginObserver @JvmOverloads constructor(
    private val activity: Activity,
    private val pulsingAnimation: ObjectAnimator? = null,
) : Observer<UserProfile> {

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(profile: UserProfile) {
        stopWaiting()
        openHomeAs(activity, profile)
    }

    override fun onError(e: Throwable) {
        stopWaiting()
        Toast.makeText(activity, apiErrorMessage(e, activity.getString(R.string.something_went_wrong)), Toast.LENGTH_SHORT).show()
    }

    override fun onComplete() {}

    private fun stopWaiting() {
        pulsingAnimation?.cancel()
        activity.findViewById<TextView>(R.id.tvGoogleButton)?.apply { alpha = 1f; setText(R.string.continue_with_google) }
        activity.findViewById<View>(R.id.rlPlaceholder)?.visibility = View.GONE
    }
}
