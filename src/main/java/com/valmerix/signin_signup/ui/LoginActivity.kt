/*
 * Runs the email-and-password sign-in screen and sends either the typed credentials or a Google
 * identity to the backend, passing each network result to an observer object that receives this
 * activity. onCreate inflates the binding, styles the system bars, attaches input filters and text
 * watchers, and registers this activity as the click listener. onClick then dispatches by view id
 * to Google sign-in, OTP login, the trouble sheet, password login, sign-up or the
 * password-visibility toggle. Both sign-in paths build a CommonParams map, run the request on the
 * io scheduler and observe it on the main thread. Fields such as canLogin, passwordVisible and
 * emailFilled are changed by this class's listeners, and prefs, analytics and binding must be set
 * in onCreate before any handler runs.
 */
package com.valmerix.signin_signup.ui

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.credentials.CredentialManager
import androidx.preference.PreferenceManager
import androidx.viewbinding.ViewBindings

import com.valmerix.Course.DialogClickAction
import com.valmerix.Course.DialogClickActionAlt
import com.valmerix.R
import com.valmerix.activity.BaseActivity
import com.valmerix.callback.CommonDialogCallback
import com.valmerix.callback.ConfirmCallback
import com.valmerix.commondialog.CommonDialog
import com.valmerix.constant.AppConstants
import com.valmerix.customViews.LoadingDialogHelper
import com.valmerix.databinding.LoginActivityBinding
import com.valmerix.datamodels.UserProfile
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.signin_signup.utils.GoogleSignInCallback
import com.valmerix.signin_signup.utils.GoogleSignInHelper
import com.valmerix.ui.fragments.FragmentCallback
import com.valmerix.util.ActivityTracker
import com.valmerix.util.CommonUtil
import com.valmerix.util.FieldValidator
import com.valmerix.util.GoogleSignInState
import com.valmerix.util.InputFilters
import com.valmerix.util.UserCacheManager
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.api.client.json.gson.GsonFactory
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Objects

class LoginActivity : BaseActivity(), OnClickListener, FragmentCallback {
    lateinit var inputValidator: FieldValidator
    lateinit var googleSignInHelper: GoogleSignInHelper
    /**
     * Makes sure "LoginScr_email_filled" is logged at most once for each activity instance,
     * however often the email is retyped.
     */
    var emailFilled: Boolean = false
    /**
     * Mirrors the password field's input type for the eye toggle in onClick, so it must start
     * false to match the hidden password variation.
     */
    var passwordVisible: Boolean = false
    /**
     * Read from the "clicked_link" preference in onCreate with an empty default, and appended to
     * registrationUrl only when non-empty.
     */
    var clickedLink: String? = null

    /**
     * Nullable, but set at the top of onCreate, and every later access uses !!, so any call that
     * reaches it before onCreate throws.
     */
    var binding: LoginActivityBinding? = null
    var carrierName = ""
    /**
     * Always an empty string, and sent as the "sex" field of every social login.
     */
    val sex = ""
    var userInfo: UserProfile? = null

    lateinit var prefs: SharedPreferences
    lateinit var vibrator: Vibrator
    lateinit var userCacheManager: UserCacheManager

    lateinit var credentialManager: CredentialManager
    /**
     * One-shot guard for the login button: the first valid tap clears it so repeated taps don't
     * send duplicate requests, and this class itself never sets it back to true.
     */
    var canLogin = true
    /**
     * Bound to the same view as the Google button label, so setStatusText replaces that label's
     * text.
     */
    lateinit var statusText: TextView

    lateinit var analytics: FirebaseAnalytics

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding has to be inflated and set as content before any of the binding!! calls
        // below.
        binding = LoginActivityBinding.inflate(
            layoutInflater
        )
        setContentView(binding!!.getRoot())

        val currentapiVersion = Build.VERSION.SDK_INT
        // On API 34 and above the window draws edge to edge with dark status-bar icons, while
        // older versions get a solid status-bar color instead.
        if (currentapiVersion >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val decorView = window.decorView
            val insetsController = WindowInsetsControllerCompat(window, decorView)
            insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            insetsController.isAppearanceLightStatusBars = true
        } else if (currentapiVersion >= Build.VERSION_CODES.N) {
            window.statusBarColor = Color.parseColor("#ECF9FF")
        } else {
            window.statusBarColor = Color.parseColor("#FFFFFF")
        }

        // The gradient background and the colored Google icon are applied only from API 24
        // upwards.
        if (currentapiVersion >= Build.VERSION_CODES.N) {
            binding!!.clloginbg.setBackgroundResource(R.drawable.gradient_login)
            binding!!.tvGoogleButton.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_google_color,
                0,
                0,
                0
            )
        }

        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        userCacheManager = UserCacheManager(this)
        analytics = FirebaseAnalytics.getInstance(this)
        prefs = PreferenceManager.getDefaultSharedPreferences(this)
        clickedLink = prefs.getString("clicked_link", "")

        inputValidator = FieldValidator(this)
        // When both the "email" and "code" extras are non-empty, the block further down fills the
        // fields and signs in at once.
        val email = intent.getStringExtra("email")
        val pass = intent.getStringExtra("code")

        statusText = findViewById<TextView>(R.id.tvGoogleButton)

        com.facebook.CallbackManager.Factory.create()

        credentialManager = CredentialManager.create(this)
        // The helper is built with the web client id string, and its callback delivers a
        // GoogleIdTokenCredential. onSignedIn hops to the UI thread because signInWithGoogle
        // changes views.
        googleSignInHelper =
            GoogleSignInHelper(getString(R.string.default_web_client_id),
                credentialManager,
                this,
                object : GoogleSignInCallback {
                    override fun onSignedIn(googleIdTokenCredential: GoogleIdTokenCredential) {
                        runOnUiThread {
                            googleIdTokenCredential
                                .let {
                                    val email = it.id
                                    val familyName: String? = it.familyName
                                    val givenName: String? = it.givenName
                                    // An absent picture becomes an empty string, so "pic_big" is
                                    // never sent as null.
                                    val profilePictureUri =
                                        if (it.profilePictureUri != null) it.profilePictureUri
                                            .toString() else ""
                                    // The ID token string, not an account number, is what gets
                                    // sent as "socialUserID".
                                    val userId: String? = it.idToken

                                    signInWithGoogle(
                                        email,
                                        familyName,
                                        givenName,
                                        profilePictureUri,
                                        userId
                                    )

                                }
                        }
                    }
                })

        FacebookSdk.addLoggingBehavior(LoggingBehavior.INCLUDE_ACCESS_TOKENS)
        // CommonUtil decides whether the OTP login link is shown on this screen.
        if (CommonUtil.Companion.isOtpLoginHidden(this)) {
            binding!!.tvLoginWithOTP.setVisibility(View.GONE)
        } else {
            binding!!.tvLoginWithOTP.setVisibility(View.VISIBLE)
        }
        val theme = CommonUtil.Companion.getThemePreference(this)
        val nightModeFlags =
            resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

        theme!!.equals("dark_mode_yes", ignoreCase = true)

        // The no-space filter on both fields stops spaces from being typed at all. The trims later
        // on strip only the remaining whitespace and control characters at the ends.
        binding!!.etEmail.setFilters(
            arrayOf<InputFilter>(
                InputFilters.emailFilter,
                InputFilters.noSpaceFilter
            )
        )
        binding!!.etPassword.setFilters(arrayOf<InputFilter>(InputFilters.noSpaceFilter))

        // This automatic path skips the FieldValidator checks and does not clear canLogin, unlike
        // a tap on the login button.
        if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(pass)) {
            binding!!.etEmail.setText(email)
            binding!!.etPassword.setText(pass)

            binding!!.btnLogin.setText(R.string.signin_in)

            signInWithPassword(
                binding!!.etEmail.text.toString()
                    .trim { it <= ' ' },
                binding!!.etPassword.text.toString()
                    .trim { it <= ' ' })
        }

        binding!!.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable) {
                val entry = editable.toString().trim { it <= ' ' }
                if (!inputValidator.isEmpty(binding!!.etEmail) && entry.matches(Patterns.EMAIL_ADDRESS.toString().toRegex())) {
                    if (!emailFilled) {
                        analytics.logEvent("LoginScr_email_filled", null)
                        emailFilled = true
                    }
                }
            }
        })
        // The keyboard's Done action goes through the same click path as tapping login, including
        // validation and the canLogin guard.
        binding!!.etPassword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding!!.btnLogin.performClick()
                return@setOnEditorActionListener true
            }
            false
        }

        binding!!.cvGoogleButton.setOnClickListener(this)
        binding!!.ivShow.setOnClickListener(this)
        binding!!.tvLoginWithOTP.setOnClickListener(this)
        binding!!.tvTroubleSignIn.setOnClickListener(this)
        binding!!.btnLogin.setOnClickListener(this)
        binding!!.tvSignUp.setOnClickListener(this)

        analytics.logEvent("LoginScr_view", null)

        // Fires on every layout pass and hides the logo while the keyboard is open. For example,
        // with a root height of 2000 px and a visible frame of 1200 px, keypadHeight is 800, which
        // exceeds 300, so the logo is hidden. Posting the change runs it after the current layout
        // pass instead of inside it.
        binding!!.svLogin.getViewTreeObserver()
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val r = Rect()
                    binding!!.getRoot().getWindowVisibleDisplayFrame(r)
                    val screenHeight = binding!!.getRoot().getRootView().getHeight()
                    val keypadHeight = screenHeight - r.height()
                    // The keyboard counts as open when it covers more than 15% of the screen
                    if (keypadHeight > screenHeight * 0.15) {
                        binding!!.svLogin.post(Runnable {
                            binding!!.ivLogo.setVisibility(View.GONE)
                        })
                    } else {
                        binding!!.svLogin.post(Runnable {
                            binding!!.ivLogo.setVisibility(View.VISIBLE)
                        })
                    }
                }
            })

        // The back arrow goes through onBackPressed, so it gets the same exit-dialog handling as
        // the system back action.
        binding!!.ivLoginBack.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }
        })

        // One watcher is shared by both fields and changes only the button's look; taps are still
        // validated in onClick. For example, a valid email with the password "abcd" (length 4)
        // keeps the disabled style, while "abcde" switches to the enabled style.
        val mTextWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                val userName = binding!!.etEmail.text.toString().trim { it <= ' ' }
                val password = binding!!.etPassword.text.toString().trim { it <= ' ' }
                if (!inputValidator.isEmpty(binding!!.etEmail) && userName.matches(Patterns.EMAIL_ADDRESS.toString().toRegex())
                    && password.length > 4
                ) {
                    binding!!.btnLogin.setTextColor(
                        ContextCompat.getColor(this@LoginActivity, R.color.white_only)
                    )
                    binding!!.btnLogin.setBackgroundResource(R.drawable.rounded_corner_login_enable)
                } else {
                    binding!!.btnLogin.setTextColor(
                        ContextCompat.getColor(this@LoginActivity, R.color.login_hint)
                    )
                    binding!!.btnLogin.setBackgroundResource(R.drawable.rounded_corner_login_disable)
                }
            }

            override fun afterTextChanged(editable: Editable) {
            }
        }
        binding!!.etEmail.addTextChangedListener(mTextWatcher)
        binding!!.etPassword.addTextChangedListener(mTextWatcher)
    }


    /**
     * Builds the description sent as registrationUrl from the stored install referrer and clicked
     * link, then posts the sign-in request. For example, referrer "r1" and link "x" give
     * "Referrer: r1 URL: x", and a missing referrer gives " URL: x" with a leading space.
     */
    fun signInWithPassword(userName: String, password: String) {
        val referrer = prefs.getString("install_referrer", "")
        val registrationUrl = StringBuilder()
        if (!TextUtils.isEmpty(referrer)) {
            registrationUrl.append("Referrer: ").append(referrer)
        }
        if (!TextUtils.isEmpty(clickedLink)) {
            registrationUrl.append(" URL: ").append(clickedLink)
        }

        // Each add call takes the value first and the key second. Concatenating with "" turns a
        // null AppConstants value into the text "null".
        val params = CommonParams.Builder()
        params.add("YOUR_API_KEY", "apiKey")
        params.add(userName, "userName")
        params.add(password, "Password")
        params.add(537, "AppVersion")
        params.add(registrationUrl.toString(), "registrationUrl")
        params.add("" + AppConstants.carrierName, "ER_CarrierName")
        params.add("" + AppConstants.countryCode, "ER_CountryCode")

        val commonParams = CommonParams(params)

        // The request runs on the io scheduler, and SignInResultObserver receives the result on
        // the main thread, together with this activity.
        RestClient.getApiService().signIn(
            commonParams.getMap()
        )
            .subscribeOn(Schedulers.io()).
            observeOn(AndroidSchedulers.mainThread()).subscribe(SignInResultObserver(this))
    }

    /**
     * Shows the placeholder and pulses the status text's alpha from 0 to 1 every 500 ms, reversing
     * forever, then posts a social login. The running animator is handed to SocialLoginObserver
     * with this activity; this method never cancels it.
     */
    private fun signInWithGoogle(
        email: String?,
        familyName: String?,
        givenName: String?,
        profilePictureUri: String?,
        userId: String?,
    ) {
        try {
            binding!!.rlPlaceholder.setVisibility(View.VISIBLE)
            setStatusText(getString(R.string.signin_in))
            val pulsingAnimation = ObjectAnimator.ofFloat(
                statusText,
                View.ALPHA,
                0.0f,
                1.0f
            )
            pulsingAnimation.setDuration(500)
            pulsingAnimation.setRepeatCount(ValueAnimator.INFINITE)
            pulsingAnimation.setRepeatMode(ValueAnimator.REVERSE)
            pulsingAnimation.start()

            // Unlike the password path, registrationUrl here is only the raw install referrer,
            // with no clicked link and no labels.
            val installReferrer = prefs.getString("install_referrer", "")
            val params = CommonParams.Builder()
            params.add("YOUR_API_KEY", "apiKey")
            params.add(email, "email")
            params.add(
                givenName, "first_name"
            )
            params.add(
                familyName, "last_name"
            )
            // The birthday and access_token fields are always sent empty, and the fixed userType
            // "g+" marks the request as a Google login.
            params.add("", "birthday_date")
            params.add(sex, "sex")
            params.add(
                "", "access_token"
            )
            params.add(
                profilePictureUri, "pic_big"
            )
            params.add(userId, "socialUserID")
            params.add("g+", "userType")
            params.add(537, "AppVersion")
            params.add(installReferrer, "registrationUrl")
            params.add(
                prefs.getString("AndroidAdvertiserId", ""), "AndroidAdvertiserId"
            )
            params.add("" + AppConstants.carrierName, "ER_CarrierName")
            params.add("" + AppConstants.countryCode, "ER_CountryCode")
            val commonParams = CommonParams(params)

            RestClient.getApiService().socialLogin(commonParams.getMap()).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(SocialLoginObserver(this, pulsingAnimation))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Changes the label of tvGoogleButton, which is the view bound to statusText.
     */
    fun setStatusText(string: String) {
        statusText.setText(string)
    }

    /**
     * A null result from the 810 request is ignored. A cancellation or any other failure shows a
     * toast and dismisses the loading dialog.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 810: legacy Google sign-in, 501: credential save request
        if (requestCode == 810) {
            val result = Auth.GoogleSignInApi.getSignInResultFromIntent(
                data
            )
            if (result != null) {
                if (result.isSuccess) {
                    result.signInAccount
                } else if (result.status.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                    Toast.makeText(this, R.string.google_login_cancelled, Toast.LENGTH_SHORT)
                        .show()
                    LoadingDialogHelper.dismiss()
                } else {
                    Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
                        .show()
                    LoadingDialogHelper.dismiss()
                }
            }
        } else if (requestCode == 501) {
            // animateLoginButton runs after a 501 result whatever the result code; the toast
            // appears only on RESULT_OK.
            if (resultCode == RESULT_OK) {
                Toast.makeText(this, "Credentials saved", Toast.LENGTH_SHORT).show()
            }
            animateLoginButton()
        }
    }

    public override fun onResume() {
        super.onResume()
        // Registers this screen as the current activity in ActivityTracker, whose instance shows
        // the exit dialog in onBackPressed.
        ActivityTracker.currentActivity = this
    }

    public override fun onStop() {
        super.onStop()
    }

    /**
     * Once exitPopupCount is above 3, the screen closes straight away. Otherwise an event such as
     * "LoginScr_exit_popup_google_2" is logged and the exit dialog is shown. Confirming simulates
     * a Google button tap, and cancelling finishes the activity. The count is not changed here.
     */
    override fun onBackPressed() {
        if (AppConstants.exitPopupCount > 3) {
            finish()
        } else {
            analytics.logEvent("LoginScr_exit_popup_google_" + AppConstants.exitPopupCount, null)
            ActivityTracker.instance.showExitDialog(object : ConfirmCallback {
                override fun onConfirm() {
                    binding!!.cvGoogleButton.callOnClick()
                }

                override fun onCancel() {
                    finish()
                }
            })
        }
    }

    /**
     * The checks are separate ifs rather than else-ifs, but each view id matches at most one
     * branch.
     */
    override fun onClick(view: View) {
        if (view.getId() == R.id.cvGoogleButton) {
            // Records "google" as home_method before launching, even if the guard below blocks the
            // launch.
            prefs.edit().putString("home_method", "google").apply()
            analytics.logEvent("LoginScr_google_button_click", null)

            // GoogleSignInState.activity is set before the clickGuard check, so it is updated even
            // when the launch is refused.
            GoogleSignInState.activity = this
            if (GoogleSignInState.clickGuard.isAllowed()) {
                googleSignInHelper.launchSignIn()
            }
        }

        if (view.getId() == R.id.tvLoginWithOTP) {
            analytics.logEvent("LoginScr_login_otp_click", null)
            val loginOtpActivity = Intent(
                this,
                LoginOtpActivity::class.java
            )
            startActivity(loginOtpActivity)
        }

        // Both sheet listeners receive this activity and the dialog, so they can act on the screen
        // and close the sheet.
        if (view.getId() == R.id.tvTroubleSignIn) {
            val dialog = BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme3)
            val sheetView = LayoutInflater.from(this).inflate(R.layout.trouble_signin_bottomsheet, null)
            dialog.setContentView(sheetView)
            sheetView.findViewById<View>(R.id.tvForgotPassword)
                .setOnClickListener(ForgotPasswordClickListener(this, dialog))
            sheetView.findViewById<View>(R.id.tvContactSupport)
                .setOnClickListener(ContactSupportClickListener(this, dialog))
            dialog.show()
        }

        if (view.getId() == R.id.btnLogin) {
            CommonUtil.Companion.hideKeyboard(this, view)
            analytics.logEvent("LoginScr_login_click", null)
            // Because of the short-circuit &&, the password field is checked only after the email
            // passes.
            if (inputValidator.isValidEmail(binding!!.etEmail)
                && inputValidator.isFieldFilled(
                    binding!!.etPassword,
                    getString(R.string.error_password_field_empty)
                )
            ) {
                if (canLogin) {
                    canLogin = false
                    binding!!.btnLogin.setText(R.string.signin_in)
                    signInWithPassword(
                        binding!!.etEmail.getText().toString().trim { it <= ' ' },
                        binding!!.etPassword.getText().toString().trim { it <= ' ' })
                }
            }
        }

        if (view.getId() == R.id.tvSignUp) {
            analytics.logEvent("LoginScr_createAcc_click", null)
            // The accounts_created counter defaults to 0. A value of 0 or 1 opens sign-up and
            // finishes this screen, while 2 or more shows the blocked-device dialog instead.
            val accountsCreated = prefs.getInt("accounts_created", 0)
            if (accountsCreated < 2) {
                val signupActivity = Intent(
                    this,
                    NewSignUpActivity::class.java
                )
                startActivity(signupActivity)
                finish()
            } else {
                val commonDialog = CommonDialog(this)
                val message = getString(R.string.account_limit_message)
                commonDialog.show(
                    "Device Blocked to Create New Account",
                    message,
                    getString(R.string.okay),
                    false, object : CommonDialogCallback {
                        override fun onPositiveClick() {
                        }
                    }
                )
            }
        }

        if (view.getId() == R.id.ivShow) {
            // Changing the input type can reset the field's typeface, so the bold font is applied
            // again after either branch.
            val face = Typeface.createFromAsset(assets, "fonts/lato_bold.ttf")
            if (!passwordVisible) {
                passwordVisible = true
                binding!!.ivShow.setImageResource(R.drawable.ic_eye_show)
                binding!!.etPassword.setInputType(InputType.TYPE_CLASS_TEXT)
            } else {
                passwordVisible = false
                binding!!.ivShow.setImageResource(R.drawable.ic_eye_hide)
                binding!!.etPassword.setInputType(
                    InputType.TYPE_CLASS_TEXT
                            or InputType.TYPE_TEXT_VARIATION_PASSWORD
                )
            }
            binding!!.etPassword.setTypeface(face)
            // Changing the input type can move the cursor, so it is put back at the end of the
            // text. Any failure here is ignored.
            try {
                binding!!.etPassword
                    .setSelection(binding!!.etPassword.getText().length)
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Hides the keyboard, vibrates for 50 ms only when the VIBRATE permission is granted, and
     * plays two 200 ms color animations together that swap the button's text and background
     * colors. At 200 ms the end listener sets the signing-in text, and at 500 ms the posted
     * runnable restores the login text.
     */
    fun animateLoginButton() {
        CommonUtil.Companion.hideKeyboard(this)
        if (checkCallingOrSelfPermission(Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED) {
            vibrator.vibrate(50)
        }
        val textColorAnimation = ObjectAnimator.ofObject(
            binding!!.btnLogin,
            "textColor", ArgbEvaluator(),
            Color.WHITE,
            -0xfde2c6
        )
        textColorAnimation.setDuration(200)
        val backgroundColorAnimation = ObjectAnimator.ofObject(
            binding!!.btnLogin,
            "backgroundColor", ArgbEvaluator(),
            -0xfde2c6,
            Color.WHITE
        )
        backgroundColorAnimation.setDuration(200)

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(textColorAnimation, backgroundColorAnimation)
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                binding!!.btnLogin.setText(R.string.signin_in)
            }
        })
        animatorSet.start()

        Handler().postDelayed(Runnable {
            binding!!.btnLogin.setText(R.string.login_text)
        }, 500)
    }

    /**
     * Inflates the login-error layout into a bottom sheet whose two actions receive this activity
     * and the dialog. The sheet is shown only while the activity is neither finishing nor
     * destroyed, and any exception from showing it is printed.
     */
    fun showLoginErrorDialog() {
        val view = layoutInflater.inflate(R.layout.dialog_login_error, null, false)

        // Fails like a generated view binding when a required view is missing
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )

        // These two views are not used further, but fetching them still throws if the layout lacks
        // them.
        val ivEror = requireView<ImageView>(R.id.ivEror)
        val linearLayout = requireView<LinearLayout>(R.id.llDialog)
        val tvTryEmail = requireView<TextView>(R.id.tvTryEmail)
        val tvTryPhone = requireView<TextView>(R.id.tvTryPhone)

        val dialog = BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme3)
        dialog.setContentView(view)

        tvTryEmail.setOnClickListener(DialogClickAction(5,this, dialog))
        tvTryPhone.setOnClickListener(DialogClickActionAlt(7, this, dialog))

        try {
            if(!isFinishing && !isDestroyed) {
                analytics.logEvent("LoginScr_loginFail_popup_view", null)
                dialog.show()
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * The companion's init block runs once, when the LoginActivity class is first initialized. It
     * creates the default GsonFactory and a NetHttpTransport and discards both.
     */
    companion object {
        const val DEFAULT_FLAG: Int = 0

        init {
            GsonFactory.getDefaultInstance()
            com.google.api.client.http.javanet.NetHttpTransport()
        }
    }

    /**
     * Implements the FragmentCallback dialog. It shows the thank-you sheet and dismisses it after
     * 800 ms on the calling thread's looper. requireNonNull throws if this is called from a thread
     * that has no looper.
     */
    override fun showThankYouDialog() {
        val bottomSheetDialog = BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme3)
        val sheetView = LayoutInflater.from(this).inflate(R.layout.thankyourequestbottomsheet, null)
        bottomSheetDialog.setContentView(sheetView)
        sheetView.findViewById<View>(R.id.tvThankYouOk)
            .setOnClickListener(ThankYouOkClickListener(bottomSheetDialog))
        bottomSheetDialog.show()
        Handler(Objects.requireNonNull<Looper>(Looper.myLooper())).postDelayed(
            Runnable {
                bottomSheetDialog.dismiss()
            },
            800
        )
    }
}
