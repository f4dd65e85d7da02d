/*
 * Shows the welcome screen: a continue-as button when a saved profile exists, buttons to the login
 * and sign-up screens, and a list of slides. Slides cached in the default preferences are drawn at
 * once, then loadSlides fetches fresh ones, stores their JSON under the same key and redraws. The
 * companion's static helpers refresh or sync a user by token. syncUserData reads the activity's
 * preferences, so it needs an activity that has run onCreate.
 */
package com.valmerix.signin_signup.ui

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.preference.PreferenceManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.valmerix.R
import com.valmerix.activity.BaseActivity
import com.valmerix.datamodels.SliderResponse
import com.valmerix.datamodels.UserProfile
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.UserCacheManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The welcome slider for a logged-out user: slides from the backend, "continue as" the profile this
 * device remembers, and the ways to log in or sign up.
 */
class SliderActivity : BaseActivity() {
    /**
     * Set in onCreate from the isFromLogout extra, and false when the extra is absent.
     */
    @JvmField
    var isFromLogout = false

    /**
     * Both are assigned in onCreate, and reading either earlier throws.
     */
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var defaultPreferences: SharedPreferences

    @JvmField
    var userCacheManager: UserCacheManager? = null

    /**
     * Holds the clicked_link preference, or an empty string when none is stored.
     */
    @JvmField
    var deepLink: String? = null

    /**
     * Stays empty until onCreate finds a saved profile.
     */
    @JvmField
    var firstName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_slider)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        userCacheManager = UserCacheManager.getInstance(this)
        isFromLogout = intent.getBooleanExtra("isFromLogout", false)
        deepLink = defaultPreferences.getString("clicked_link", "")

        val btnContinueAs = findViewById<TextView>(R.id.btnContinueAs)
        val savedProfile = userCacheManager?.getUserProfile()
        if (savedProfile != null) {
            firstName = savedProfile.firstName
            // An empty first name falls back to the email, so a profile with an empty firstName
            // shows its email on the button.
            btnContinueAs.text = getString(R.string.continue_as, firstName.ifEmpty { savedProfile.email })
            btnContinueAs.setOnClickListener(ContinueClickListener(this, savedProfile))
            btnContinueAs.visibility = View.VISIBLE
        } else {
            btnContinueAs.visibility = View.GONE
        }
        findViewById<View>(R.id.btnSliderLogin).setOnClickListener {
            firebaseAnalytics.logEvent("Slider_login_click", null)
            startActivity(Intent(this, LoginActivity::class.java))
        }
        findViewById<View>(R.id.btnSliderSignUp).setOnClickListener {
            firebaseAnalytics.logEvent("Slider_signup_click", null)
            startActivity(Intent(this, NewSignUpActivity::class.java))
        }

        // The slides last received show at once; the backend's answer replaces them.
        val cached = defaultPreferences.getString(KEY_SLIDES, "")
        // Covers both a null from getString and the empty default, so a first launch draws nothing
        // and waits for the backend.
        if (!cached.isNullOrEmpty()) {
            showSlides(Gson().fromJson(cached, SliderResponseTypeToken().type))
        }
        loadSlides()
    }

    private fun loadSlides() {
        val params = CommonParams.Builder()
        params.add("YOUR_API_KEY", "apiKey")
        RestClient.getApiService().getSliders(CommonParams(params).getMap())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ json ->
                defaultPreferences.edit().putString(KEY_SLIDES, json.toString()).apply()
                // The stored string is what onCreate parses on the next launch. A failed request
                // only logs, leaving any cached slides shown.
                showSlides(Gson().fromJson(json, SliderResponseTypeToken().type))
            }, { error -> Log.w(TAG, "slides not loaded", error) })
    }

    private fun showSlides(response: SliderResponse?) {
        val slides = findViewById<LinearLayout>(R.id.llSlides)
        // Clearing first makes a fresh answer replace the cached slides, so three cached and two
        // received leaves two.
        slides.removeAllViews()
        // A null response or null data list leaves the container empty.
        response?.data?.forEach { slide ->
            val view = layoutInflater.inflate(R.layout.item_slide, slides, false)
            view.findViewById<TextView>(R.id.tvSlideTitle).text = slide.title
            view.findViewById<TextView>(R.id.tvSlideDescription).text = slide.description
            slides.addView(view)
        }
    }

    companion object {
        private const val TAG = "SliderActivity"
        /**
         * This one preference key is shared by the cache read in onCreate and the write in
         * loadSlides.
         */
        private const val KEY_SLIDES = "slider_data"

        /** Refreshes the user of [token] from the backend; [showErrors] says a failure is shown. */
        @JvmStatic
        fun loadUserData(slider: SliderActivity, token: String, showErrors: Boolean) {
            // The callbacks capture only the application context, not the activity, to save the
            // profile and show the toast.
            val context = slider.applicationContext
            val params = CommonParams.Builder()
            params.add("YOUR_API_KEY", "apiKey")
            params.add(token, "token")
            RestClient.getApiService().getUserProfile(CommonParams(params).getMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ json ->
                    val profile: UserProfile = Gson().fromJson(json, UserProfileTypeToken().type)
                    UserCacheManager.getInstance(context).saveUserProfile(profile)
                }, { error ->
                    Log.w(TAG, "user not refreshed", error)
                    // Failures are always logged, and the toast appears only when the caller asks
                    // for it.
                    if (showErrors) {
                        Toast.makeText(context, apiErrorMessage(error, context.getString(R.string.something_went_wrong)), Toast.LENGTH_SHORT).show()
                    }
                })
        }

        /** Sends the backend this device's login time for the user of [token]. */
        @JvmStatic
        fun syncUserData(slider: SliderActivity, token: String) {
            val params = CommonParams.Builder()
            params.add("YOUR_API_KEY", "apiKey")
            params.add(token, "token")
            // Zero when no login time has been stored. Reading defaultPreferences throws if the
            // slider has not run onCreate.
            params.add(slider.defaultPreferences.getLong("LOGIN_DATE_TIME", 0L), "loginDateTime")
            RestClient.getApiService().syncUserData(CommonParams(params).getMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { error -> Log.w(TAG, "user data not synced", error) })
        }
    }
}
