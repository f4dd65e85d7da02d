/*
 * Holds the login_activity layout's root RelativeLayout and the fourteen child views it requires,
 * among them two EditTexts, three ImageViews and a ScrollView. inflate builds the tree from
 * R.layout.login_activity, optionally adds it to a parent, and passes the root to bind. bind looks
 * the children up one at a time in field order inside a labeled block; the first miss breaks out
 * and becomes a NullPointerException carrying that view's resource name. Because the constructor
 * is private and only bind calls it, every public field of a binding is non-null.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmerix.R;

/** View binding of layout login_activity (the email login screen), written by hand like a generated one. */
public final class LoginActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final LinearLayout clloginbg;

  @NonNull
  public final RelativeLayout cvGoogleButton;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivLoginBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivShow;

  @NonNull
  public final RelativeLayout rlPlaceholder;

  @NonNull
  public final ScrollView svLogin;

  @NonNull
  public final TextView tvGoogleButton;

  @NonNull
  public final TextView tvLoginWithOTP;

  @NonNull
  public final TextView tvSignUp;

  @NonNull
  public final TextView tvTroubleSignIn;

  /**
   * Takes views only from bind, so each argument has already been found; it stores them without
   * further checks.
   */
  private LoginActivityBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnLogin, @NonNull LinearLayout clloginbg, @NonNull RelativeLayout cvGoogleButton, @NonNull EditText etEmail, @NonNull EditText etPassword, @NonNull ImageView ivLoginBack, @NonNull ImageView ivLogo, @NonNull ImageView ivShow, @NonNull RelativeLayout rlPlaceholder, @NonNull ScrollView svLogin, @NonNull TextView tvGoogleButton, @NonNull TextView tvLoginWithOTP, @NonNull TextView tvSignUp, @NonNull TextView tvTroubleSignIn) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.clloginbg = clloginbg;
    this.cvGoogleButton = cvGoogleButton;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.ivLoginBack = ivLoginBack;
    this.ivLogo = ivLogo;
    this.ivShow = ivShow;
    this.rlPlaceholder = rlPlaceholder;
    this.svLogin = svLogin;
    this.tvGoogleButton = tvGoogleButton;
    this.tvLoginWithOTP = tvLoginWithOTP;
    this.tvSignUp = tvSignUp;
    this.tvTroubleSignIn = tvTroubleSignIn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach: the root is returned detached, and its
    // layout_ attributes have no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching because with true the inflater returns the parent, not
    // the login root, and bind would then look in the wrong tree; the parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup and read after the block, so it always names the view
    // that broke out; views after a miss are never searched.
    missingId: {
      id = R.id.btnLogin;
      // findChildViewById is generic, so the cast to TextView happens at this assignment: a view
      // with this id but another class throws ClassCastException here instead of breaking out.
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.clloginbg;
      LinearLayout clloginbg = ViewBindings.findChildViewById(rootView, id);
      if (clloginbg == null) {
        break missingId;
      }

      id = R.id.cvGoogleButton;
      RelativeLayout cvGoogleButton = ViewBindings.findChildViewById(rootView, id);
      if (cvGoogleButton == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.ivLoginBack;
      ImageView ivLoginBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginBack == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivShow;
      ImageView ivShow = ViewBindings.findChildViewById(rootView, id);
      if (ivShow == null) {
        break missingId;
      }

      id = R.id.rlPlaceholder;
      RelativeLayout rlPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (rlPlaceholder == null) {
        break missingId;
      }

      id = R.id.svLogin;
      ScrollView svLogin = ViewBindings.findChildViewById(rootView, id);
      if (svLogin == null) {
        break missingId;
      }

      id = R.id.tvGoogleButton;
      TextView tvGoogleButton = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleButton == null) {
        break missingId;
      }

      id = R.id.tvLoginWithOTP;
      TextView tvLoginWithOTP = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWithOTP == null) {
        break missingId;
      }

      id = R.id.tvSignUp;
      TextView tvSignUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUp == null) {
        break missingId;
      }

      id = R.id.tvTroubleSignIn;
      TextView tvTroubleSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvTroubleSignIn == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the root cast throws ClassCastException
      // if the view is not a RelativeLayout.
      return new LoginActivityBinding((RelativeLayout) rootView, btnLogin, clloginbg, cvGoogleButton, etEmail, etPassword, ivLoginBack, ivLogo, ivShow, rlPlaceholder, svLogin, tvGoogleButton, tvLoginWithOTP, tvSignUp, tvTroubleSignIn);
    }
    // getResourceName turns the int id into its full resource name, for example one ending in
    // id/etPassword when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
