/*
 * Groups the phone login screen's views under one object: a country code picker, a phone number
 * field, a send button and its container, a logo, a back icon, a placeholder and two
 * ConstraintLayouts. Each field is fixed at construction, so every view must already be found
 * before the object is built.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hbb20.CountryCodePicker;

/**
 * View binding of layout activity_login_otp (the phone login screen). LoginOtpActivity looks its
 * views up itself and builds this with the public constructor.
 */
public final class ActivityLoginOtpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final ConstraintLayout clLoginOtp;

  @NonNull
  public final RelativeLayout cvSendButton;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivOTPBack;

  @NonNull
  public final RelativeLayout rlPlaceholder;

  /**
   * getRoot returns rootView, not this field, so the two differ whenever the caller passes
   * different views for them.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  public ActivityLoginOtpBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSend,
      @NonNull CountryCodePicker ccp, @NonNull ConstraintLayout clLoginOtp,
      @NonNull RelativeLayout cvSendButton, @NonNull EditText etPhoneNumber, @NonNull ImageView ivLogo,
      @NonNull ImageView ivOTPBack, @NonNull RelativeLayout rlPlaceholder,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.ccp = ccp;
    this.clLoginOtp = clLoginOtp;
    this.cvSendButton = cvSendButton;
    this.etPhoneNumber = etPhoneNumber;
    this.ivLogo = ivLogo;
    this.ivOTPBack = ivOTPBack;
    this.rlPlaceholder = rlPlaceholder;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
