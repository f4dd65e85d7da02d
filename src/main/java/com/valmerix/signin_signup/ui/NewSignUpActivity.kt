/*
 * Runs the sign-up screen. It builds the form, checks the fields as the user types, and on submit
 * either sends an email registration or passes the entered details to JoinNewCourseActivity. The
 * three field watchers all call updateSubmitState, which only recolours the submit button, while
 * onClick runs the checks again and stops at the first one that fails. A Google credential from
 * GoogleSignInHelper becomes a social-login request, and its reply goes to SocialLoginObserver.
 * Shared preferences hold the home method, install referrer, clicked link and server keys, which
 * this screen and its network callbacks both read or write.
 */
package com.valmerix.signin_signup.ui

import android.animation.ObjectAnimator
import android.app.UiModeManager
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.graphics.toColorInt
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.credentials.CredentialManager
import androidx.preference.PreferenceManager

import com.valmerix.R
import com.valmerix.activity.BaseActivity
import com.valmerix.activity.JoinNewCourseActivity
import com.valmerix.callback.ConfirmCallback
import com.valmerix.commondialog.CommonDialog
import com.valmerix.constant.AppConstants
import com.valmerix.customViews.LoadingDialogHelper
import com.valmerix.databinding.ActivityNewSignUpBinding
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.signin_signup.utils.GoogleSignInCallback
import com.valmerix.signin_signup.utils.GoogleSignInHelper
import com.valmerix.util.ActivityTracker
import com.valmerix.util.CommonUtil
import com.valmerix.util.FieldValidator
import com.valmerix.util.GoogleSignInState
import com.valmerix.util.InputFilters
import com.valmerix.util.UserCacheManager
import com.valmerix.util.ServerKeysCallback
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.firebase.analytics.FirebaseAnalytics

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.regex.Pattern

/**
 * Serves as its own click listener for the Google button, the sign-in link, the submit button and
 * the password eye icon, and onClick tells them apart by view id.
 */
class NewSignUpActivity : BaseActivity(), View.OnClickListener {

    /**
     * This field is bound in onCreate from the inflated layout. Each lateinit field below is set
     * there as well, so none of them may be read before onCreate runs.
     */
    lateinit var binding: ActivityNewSignUpBinding
    lateinit var preferences: SharedPreferences
    lateinit var vibrator: Vibrator
    lateinit var googleSignInHelper: GoogleSignInHelper
    lateinit var credentialManager: CredentialManager
    lateinit var typeface: Typeface
    lateinit var analytics: FirebaseAnalytics
    /**
     * Points at the Google button's label, so setStatus replaces that button's text rather than
     * filling a separate status view.
     */
    lateinit var statusText: TextView
    lateinit var validator: FieldValidator
    lateinit var userCacheManager: UserCacheManager
    var googleSignInClient: GoogleSignInClient? = null
    val gender: String = ""
    var invitationCode: String = ""
    /**
     * Read from the "clicked_link" preference in onCreate. When it is not empty, it is appended to
     * the registrationUrl sent with an email sign-up.
     */
    var clickedLink: String? = null
    /**
     * Follows the eye toggle and is true while the password is shown as plain text.
     */
    var passwordVisible = false
    /**
     * Becomes true after the first valid name, so the first-filled analytics event is logged at
     * most once for each activity instance.
     */
    var firstFieldFilled = false

    /**
     * Works out whether the form is complete and recolours the submit button. It does not disable
     * the button, so a tap on the grey button still reaches onClick, which runs the checks again.
     * It is called from each field's afterTextChanged, so it runs on every keystroke.
     */
    fun updateSubmitState() {

        // Safe trim helper
        fun EditText.safeText(): String =
            this.text?.toString()?.trim() ?: ""
        val email = binding.etEmail.safeText()
        val password = binding.etPassword.safeText()
        // The name is normalised before it is checked: runs of two or more spaces become one space
        // and runs of dots become one dot, so "Ann   Lee" turns into "Ann Lee".
        val name = binding.etFirstName.safeText()
            .replace(Regex("[ ]{2,}"), " ")
            .replace(Regex("\\.+"), ".")

        // The email must pass both the validator's emptiness check and the platform email pattern,
        // and the pattern is matched against the trimmed text.
        val isEmailValid = !validator.isEmpty(binding.etEmail) &&
                Patterns.EMAIL_ADDRESS.matcher(email).matches()

        // The length rule counts trimmed characters, so "abcde " (five letters and a space) has
        // length 5 and fails.
        val isPasswordValid = !validator.isEmpty(binding.etPassword) &&
                password.length >= 6

        // After normalising, the name must be 3 to 24 characters long and must split on whitespace
        // into at least two parts. "Ann Lee" (7 characters, 2 parts) passes, while "Annalee" fails
        // on the part count.
        val isNameValid =
            !validator.isEmpty(binding.etFirstName) &&
                    name.length in 3..24 &&
                    name.split("\\s+".toRegex()).size >= 2

        val isTermsChecked = binding.cbTerms.isChecked

        // First field filled event
        if (isNameValid && !firstFieldFilled) {
            analytics.logEvent("SignupScr_first_filled", null)
            firstFieldFilled = true
        }

        // One of the two button-colour events is logged on every call, so typing eight characters
        // logs eight such events even when the colour never changes.
        if (isEmailValid && isPasswordValid && isNameValid && isTermsChecked) {

            // Enabled state
            binding.btnSignUp.setTextColor(ContextCompat.getColor(this, R.color.white_only))
            binding.btnSignUp.setBackgroundResource(R.drawable.rounded_corner_login_enable)
            analytics.logEvent("SignupScr_create_ac_blue", null)

        } else {

            // Disabled state
            binding.btnSignUp.setTextColor(ContextCompat.getColor(this, R.color.login_hint))
            binding.btnSignUp.setBackgroundResource(R.drawable.rounded_corner_login_disable)
            analytics.logEvent("SignupScr_create_ac_grey", null)
        }
    }

    /**
     * Writes into statusText, which is the Google button's label view.
     */
    fun setStatus(message: String) {
        statusText.text = message
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with request code 810 are read here, and any other code is just passed to
        // super.
        if (requestCode == 810) {
            val signInResult =
                Auth.GoogleSignInApi.getSignInResultFromIntent(data)
            // A cancelled sign-in and any other failure both close the loading dialog. They differ
            // only in the message shown and how long the toast stays.
            if (signInResult != null) {
                if (signInResult.isSuccess) {
                    signInResult.signInAccount
                } else if (signInResult.status.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                    Toast.makeText(this, getString(R.string.google_login_cancelled), Toast.LENGTH_LONG).show()
                    LoadingDialogHelper.dismiss()
                } else {
                    Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                    LoadingDialogHelper.dismiss()
                }
            }
        }
    }
    override fun onBackPressed() {
        // The screen is left only when AppConstants.exitPopupCount is above 3. Below that, a
        // confirm dialog appears: confirming starts Google sign-in and cancelling finishes the
        // activity.
        if (AppConstants.exitPopupCount > 3) {
            super.onBackPressed()
        } else {
            // The current count is part of the event name, so a count of 2 logs
            // "LoginScr_exit_popup_google_2".
            analytics.logEvent(
                "LoginScr_exit_popup_google_" + AppConstants.exitPopupCount,
                null)
            ActivityTracker.instance.showExitDialog(object : ConfirmCallback {
                override fun onConfirm() {
                    // Clicking the Google button from code follows the same onClick path as a real
                    // tap, including the click guard.
                    binding.rlGoogleButton.callOnClick()
                }

                override fun onCancel() {
                    finish()
                }
            })
        }
    }

    /**
     * Chooses a branch by the id of the tapped view, and ids not listed here do nothing.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.rlGoogleButton) {
            // Saves the entry path the user chose under "home_method" before starting Google
            // sign-in.
            preferences
                .edit { putString("home_method", "google") }
            analytics.logEvent("SignupScr_google_button_click", null)
            // The activity is stored in GoogleSignInState before the launch. When the click guard
            // refuses, the preference has still been saved and the event logged, but no sign-in
            // starts.
            GoogleSignInState.activity = this
            if (GoogleSignInState.clickGuard.isAllowed())
                googleSignInHelper.launchSignIn()
        } else if (v.id == R.id.tvLogin) {
            preferences
                .edit { putString("home_method", "login") }
            analytics.logEvent("SignupScr_already_login_click", null)
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
            // finish removes this screen, so pressing Back on the login screen does not return
            // here.
            finish()
        } else if (v.id == R.id.btnSignUp) {
            CommonUtil.hideKeyboard(this@NewSignUpActivity, v)
            // The checks run in a fixed order: name, email, empty password, password length,
            // whitespace in the password, then terms. Each failure shows its own error and
            // returns, so only the first failing rule is reported.
            if (!validator.isValidName(binding.etFirstName)) return
            if (!validator.isValidEmail(binding.etEmail)) return
            val etPassword = binding.etPassword
            // Trimming with it <= ' ' removes spaces and control characters at both ends. These
            // checks therefore see the trimmed password, while the request sends the raw text.
            val password = etPassword.text.toString().trim { it <= ' ' }
            if (validator.isEmpty(etPassword)) {
                val context = validator.context
                if (context is LoginActivity)
                    validator.analytics.logEvent("LoginScr_invalid_password_popup", null)
                validator.showError(
                        etPassword,
                        context.getString(R.string.error_password_field_empty)
                )
                return
            }
            // For example, "  abc  " trims to "abc", which has length 3, so the six-character
            // message appears.
            if (!TextUtils.isEmpty(password) && password.length < 6) {
                val context = validator.context
                if (context is LoginActivity)
                    validator.analytics.logEvent("LoginScr_invalid_password_popup", null)
                validator.showError(
                        etPassword,
                        context.getString(R.string.error_password_minimum_6_characters)
                )
                return
            }
            val pattern = Pattern.compile("\\s")
            // Leading and trailing whitespace were already trimmed, so only whitespace inside the
            // password gets here. "abc def" passes the length check and then fails this one.
            if (!TextUtils.isEmpty(password) && pattern.matcher(password).find()) {
                validator.showError(
                        etPassword,
                        validator.context.getString(R.string.error_password_not_contain_space)
                )
                return
            }
            // An unticked terms box shows a dialog using TermsOkayCallback instead of an error on
            // a field.
            if (!binding.cbTerms.isChecked) {
                val alert =
                    CommonDialog(this@NewSignUpActivity)
                alert.show(
                        null,
                        "Please accept the Terms and Conditions to proceed further",
                        getString(R.string.okay),
                        false,
                        TermsOkayCallback()
                )
                return
            }

            // Hides the keyboard from whichever view has focus, on top of the hideKeyboard call
            // made on the submit button at the start.
            if (this.currentFocus != null) {
                val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
                if (inputManager != null) inputManager.hideSoftInputFromWindow(
                    this.currentFocus!!.windowToken,
                    0
                )
            }
            // When the streak flag is on, nothing is sent to the server here. Two sign-up flags
            // are saved, the entered details go as extras to JoinNewCourseActivity, and this
            // activity stays on the back stack.
            if (InputFilters.isStreakEnabled()) {
                preferences
                    .edit { putBoolean("is_signup", true) }
                preferences
                    .edit {
                        putBoolean(
                            "SignUpForStreak",
                            true
                        )
                    }
                val intent = Intent(this, JoinNewCourseActivity::class.java)
                intent.putExtra("is_first_time", true)
                intent.putExtra(
                    "first_name",
                    binding.etFirstName.text.toString().trim { it <= ' ' })
                intent.putExtra(
                    "email_address",
                    binding.etEmail.text.toString().trim { it <= ' ' })
                // Unlike the name and email extras, the password extra is the untrimmed text.
                intent.putExtra(
                    "password",
                    binding.etPassword.text.toString()
                )
                intent.putExtra(
                    "IS_SHOW_SEVEN_DAY_CHALLENGE_POP_UP",
                    true
                )
                startActivity(intent)
            } else {
                // The submit button is disabled before the request is sent, so another tap cannot
                // start a second sign-up while this one is running.
                binding.btnSignUp.isEnabled =false
                val referrer =
                    preferences.getString("install_referrer", "")
                var registrationUrl: String
                // The value is built from the referrer and the clicked link. Referrer "abc" with
                // link "x" gives "Referrer: abc URL: x", an empty referrer with link "x" gives "
                // URL: x" with a leading space, and both empty give "".
                registrationUrl = if (!TextUtils.isEmpty(referrer)) {
                    "Referrer: $referrer"
                } else {
                    ""
                }
                if (!TextUtils.isEmpty(clickedLink)) {
                    registrationUrl = "$registrationUrl URL: $clickedLink"
                }
                val name =
                    binding.etFirstName.text.toString().trim()
                val email = binding.etEmail.text.toString().trim()
                // Each add call passes the value first and the field name second, and signUp
                // receives the map built from these pairs.
                val commonParams = CommonParams.Builder()
                commonParams.add("YOUR_API_KEY", "apiKey")
                commonParams.add(name, "FullName")
                commonParams.add(email, "Email")
                commonParams.add("", "PhoneNumber")
                // The password is sent untrimmed, while the name and email are trimmed.
                commonParams.add(binding.etPassword.text.toString(), "Password")
                commonParams.add("m", "Gender")
                commonParams.add(537, "AppVersion")
                commonParams.add(registrationUrl, "registrationUrl")
                commonParams.add(
                    preferences.getString("AndroidAdvertiserId", ""),
                    "AndroidAdvertiserId"
                )
                // Adding to "" always yields a string, so a null value is sent as the text "null".
                commonParams.add("" + AppConstants.carrierName, "ER_CarrierName")
                commonParams.add("" + AppConstants.countryCode, "ER_CountryCode")
                val signUpParams = CommonParams(commonParams)
                // The call is asynchronous. SignUpCallback receives this activity in two
                // arguments, along with the params text, the email and the name.
                RestClient.getApiService().signUp(signUpParams.map)
                    .enqueue(SignUpCallback(this, this, signUpParams.toString(), email, name))
            }
        } else if (v.id == R.id.ivShow) {
            if (!passwordVisible) {
                passwordVisible = true
                binding.ivShow.setImageResource(R.drawable.ic_eye_show)
                // Plain TYPE_CLASS_TEXT shows the characters, and adding
                // TYPE_TEXT_VARIATION_PASSWORD masks them again.
                binding.etPassword.inputType = InputType.TYPE_CLASS_TEXT
            } else {
                passwordVisible = false
                binding.ivShow.setImageResource(R.drawable.ic_eye_hide)
                binding.etPassword.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            // Changing inputType can reset the field's font, so the bold asset font is applied
            // again after each toggle.
            binding.etPassword.typeface = typeface
            // The cursor moves to the length of the trimmed text, which is the end of the field
            // unless the text ends in whitespace.
            try {
                binding.etPassword
                    .setSelection(binding.etPassword.text.toString().trim { it <= ' ' }.length)
            } catch (e: Exception) {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated and bound before the night mode is applied, and it is attached
        // with setContentView only afterwards.
        val view = layoutInflater.inflate(R.layout.activity_new_sign_up, null, false)
        binding = ActivityNewSignUpBinding.bind(view)
        val uiModeManager = getSystemService(UI_MODE_SERVICE) as UiModeManager
        // The stored theme preference is mapped as follows: "dark_mode_no" forces light,
        // "dark_mode_yes" forces dark, and any other value follows the system. API 31 and above
        // use UiModeManager, and older versions use AppCompatDelegate.
        when (CommonUtil.getThemePreference(this)) {
            "dark_mode_no" -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    uiModeManager.setApplicationNightMode(UiModeManager.MODE_NIGHT_NO)
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                }
            }
            "dark_mode_yes" -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    uiModeManager.setApplicationNightMode(UiModeManager.MODE_NIGHT_YES)
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                }
            }
            else -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    uiModeManager.setApplicationNightMode(UiModeManager.MODE_NIGHT_AUTO)
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                }
            }
        }
        setContentView(binding.root)
        // On API 34 and above, the content draws behind the system bars with dark status-bar
        // icons. API 24 to 33 give the status bar a fixed colour, and older versions make it
        // white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            WindowCompat.setDecorFitsSystemWindows(this.window, false)

            // The window's insets controller
            val decorView = this.window.decorView
            val controller = WindowInsetsControllerCompat(this.window, decorView)
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.isAppearanceLightStatusBars = true

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            window.statusBarColor = "#ECF9FF".toColorInt()
        } else {
            window.statusBarColor = "#FFFFFF".toColorInt()
        }
        // The gradient background and the coloured Google icon are applied only on API 24 and
        // above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.clSignupBG.setBackgroundResource(R.drawable.gradient_login)
            binding.tvGoogleButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_google_color, 0, 0, 0)
        }
        com.facebook.CallbackManager.Factory.create()
        userCacheManager = UserCacheManager(this@NewSignUpActivity)
        validator = FieldValidator(this@NewSignUpActivity)
        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        analytics = FirebaseAnalytics.getInstance(this)
        preferences = PreferenceManager.getDefaultSharedPreferences(this)
        // A missing "clicked_link" value becomes "", and the submit path treats that as having no
        // link.
        clickedLink = preferences.getString("clicked_link", "")

        typeface = Typeface.createFromAsset(assets, "fonts/lato_bold.ttf")
        binding.tvTerms.text = CommonUtil.fromHtml(getString(R.string.terms_and_conditions))
        binding.tvTerms.movementMethod = LinkMovementMethod.getInstance()
        statusText = findViewById(R.id.tvGoogleButton)
        val tvLogin = findViewById<TextView>(R.id.tvLogin)
        credentialManager = CredentialManager.create(this)
        // The helper receives the web client id from resources, the credential manager and this
        // activity. Its onSignedIn callback below turns the returned credential into a
        // social-login request.
        googleSignInHelper = GoogleSignInHelper(
                getString(R.string.default_web_client_id),
                credentialManager,
                this,
                object : GoogleSignInCallback {
                    // The work is posted to the main thread because it touches views. Any
                    // exception inside is printed, and the screen stays as it was.
                    override fun onSignedIn(credential: GoogleIdTokenCredential) {
                        // Run UI operations on the main thread
                        runOnUiThread {
                            try {
                                // Extract user information from the credential
                                val socialUserID = credential.idToken
                                // A credential without a profile picture sends an empty string for
                                // pic_big.
                                val personPhoto = credential.profilePictureUri?.toString() ?: ""
                                val personEmail = credential.id
                                val personGivenName = credential.givenName
                                val personFamilyName = credential.familyName

                                // Hide keyboard
                                CommonUtil.hideKeyboard(
                                        this@NewSignUpActivity, binding.root
                                )
                                
                                // Show loading and update status
                                binding.rlPlaceholder.visibility = View.VISIBLE
                                setStatus(getString(R.string.signin_up))
                                
                                // Animate the status text
                                val animation = ObjectAnimator.ofFloat(statusText, View.ALPHA, 0f, 1f)
                                // The status text fades from transparent to opaque over 500 ms and
                                // back again, without end, and the animator is passed to
                                // SocialLoginObserver together with the activity.
                                animation.duration = 500
                                animation.repeatCount = ObjectAnimator.INFINITE
                                animation.repeatMode = ObjectAnimator.REVERSE
                                animation.start()
                                
                                // Get the install referrer URL (if available)
                                val registrationUrl = preferences.getString("install_referrer", "")

                                // The field names here differ from the email sign-up (email,
                                // first_name, last_name, sex), and the given and family names come
                                // straight from the credential.
                                val commonParams = CommonParams.Builder()
                                commonParams.add("YOUR_API_KEY", "apiKey")
                                commonParams.add(personEmail, "email")
                                commonParams.add(personGivenName, "first_name")
                                commonParams.add(personFamilyName, "last_name")
                                commonParams.add("", "birthday_date")
                                commonParams.add(gender, "sex")
                                commonParams.add("", "access_token")
                                commonParams.add(personPhoto, "pic_big")
                                commonParams.add(socialUserID, "socialUserID")
                                commonParams.add("g+", "userType")
                                commonParams.add(537, "AppVersion")
                                // Unlike the email path, registrationUrl here is only the stored
                                // install referrer, without the clicked link.
                                commonParams.add(registrationUrl, "registrationUrl")
                                commonParams.add(
                                    preferences.getString("AndroidAdvertiserId", ""),
                                    "AndroidAdvertiserId"
                                )
                                commonParams.add("" + AppConstants.carrierName, "ER_CarrierName")
                                commonParams.add("" + AppConstants.countryCode, "ER_CountryCode")
                                val socialLoginParams = CommonParams(commonParams)

                                // The request runs on the IO scheduler and its result arrives on
                                // the main thread, so SocialLoginObserver can touch views.
                                RestClient.getApiService().socialLogin(socialLoginParams.map)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                        SocialLoginObserver(this@NewSignUpActivity, animation)
                                    )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                },
        )

        // The link colour is the primary colour without its alpha byte. For example, 0xFF1E88E5
        // masked with 0xffffff gives 0x1E88E5, which is formatted as "#1e88e5".
        tvLogin.text = CommonUtil.fromHtml(
                "Already have an account? " +
                        "<font color='" + String.format(
                    "#%06x",
                    ContextCompat.getColor(this, R.color.colorPrimary) and 0xffffff
                ) +
                        "'><b>Sign in</b></font>"
        )
        val ivLogo = findViewById<ImageView>(R.id.ivLogo)
        val darkModeSetting = CommonUtil.getThemePreference(this)
        // The logo gets a white background when the preference forces dark mode or when the
        // current configuration is already in night mode.
        val nightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        if (darkModeSetting.equals("dark_mode_yes", ignoreCase = true)
            || nightMode == Configuration.UI_MODE_NIGHT_YES
        ) {
            ivLogo.setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        // Email input goes through two filters in order, while the password field gets one.
        binding.etEmail.filters =
            arrayOf<InputFilter>(InputFilters.default_filter, InputFilters.emailFilter)
        // The password field drops only spaces, as the login screen's does.
        binding.etPassword.filters = arrayOf<InputFilter>(InputFilters.noSpaceFilter)
        // The email and password watchers act only after a change, and each one calls
        // updateSubmitState.
        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateSubmitState()
            }
        })

        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateSubmitState()
            }
        })
        // This watcher refreshes the button state on every change before it looks at the last
        // character.
        binding.etFirstName.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    updateSubmitState()
                    if (s!=null && s.isNotEmpty()) {
                        // Move to the next field once the name ends with a space
                        val lastChar = s[s.length - 1]
                        if (lastChar == ' ') {
                          binding.etFirstName.imeOptions= EditorInfo.IME_ACTION_NEXT
                        }
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

            }
        )

        // The terms checkbox has its own listener class, which receives this activity.
        binding.cbTerms.setOnCheckedChangeListener(TermsCheckedListener(this))
        // The Done key on the password field performs a click on the submit button, so it goes
        // through the same checks. Other actions return false, so the default handling applies.
        binding.etPassword
            .setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    binding.btnSignUp.performClick()
                    return@setOnEditorActionListener true
                }
                false
            }
        val onServerKeysReady = ServerKeysListener(this)
        Log.e("sssss", "__getServerkeys")
        val pref = PreferenceManager.getDefaultSharedPreferences(this)
        // Server keys are fetched only when "server_key_1" is empty. Otherwise the listener is
        // called at once with true, so it runs in both cases but runs synchronously only when the
        // keys are already stored.
        if (TextUtils.isEmpty(pref.getString("server_key_1", ""))) {
            val params = CommonParams.Builder()
            params.add("YOUR_API_KEY", "apiKey")
            RestClient.getApiService().getServerKeys(CommonParams(params).map)
                    .enqueue(ServerKeysCallback(pref, onServerKeysReady))
        } else {
            onServerKeysReady.invoke(true)
        }
        binding.rlGoogleButton.setOnClickListener(this)
        binding.btnSignUp.setOnClickListener(this)
        tvLogin.setOnClickListener(this)
        binding.ivShow.setOnClickListener(this)
        analytics.logEvent("SignupScr_view", null)
        // The on-screen back arrow goes through the same exit-dialog logic as the system Back key.
        binding.ivSignUpBack.setOnClickListener {
            onBackPressed()
        }
        // Detects the keyboard by measuring how much of the root view the visible window frame
        // leaves out.
        binding.svSignUp.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    // The keyboard state at the last layout; null before the first one.
                    var keypadOpen: Boolean? = null

                    // keypadOpen starts as null, so the first layout always passes the comparison
                    // and sets the Google button and the scroll position to match.
                    override fun onGlobalLayout() {
                        val rect = Rect()
                        binding.rootLayout.getWindowVisibleDisplayFrame(rect)
                        val screenHeight = binding.rootLayout.rootView.height
                        // For example, a root height of 2000 px and a visible frame of 1300 px
                        // give 700 px. That is above 0.15 × 2000 = 300, so the keyboard counts as
                        // open.
                        val keypadHeight = screenHeight - rect.height()

                        val open = keypadHeight > 0.15 * screenHeight
                        // This listener fires on every global layout; the form moves only when the
                        // keyboard opens or closes, so other layouts keep the user's scroll.
                        if (open == keypadOpen) return
                        keypadOpen = open
                        // While the keyboard is open, the Google button is hidden and the form
                        // scrolls to the bottom. When the keyboard closes, the button comes back
                        // and the form scrolls to the top.
                        if (open) {
                            binding.rlGoogleButton.visibility = View.GONE
                            // The scroll is posted so it runs after the current layout pass.
                            binding.svSignUp.post { binding.svSignUp. fullScroll(View.FOCUS_DOWN) }
                        } else {
                            binding.rlGoogleButton.visibility = View.VISIBLE
                            binding.svSignUp.post { binding.svSignUp. fullScroll(View.FOCUS_UP) }
                        }
                    }
                }
        )

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Registers this screen as the tracker's current activity each time it comes to the
        // foreground.
        ActivityTracker.currentActivity = this
    }

    override fun onStop() {
        super.onStop()
        // The ?. call skips sign-out while googleSignInClient is null.
        googleSignInClient?.signOut()
    }
}
