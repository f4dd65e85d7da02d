/*
 * Holds the sign-up screen's views: name, email and password fields, a show icon, a terms checkbox
 * and text, sign-up and Google buttons, a back icon, and a scroll view. inflate builds the layout,
 * optionally adds it to a parent, and passes it to bind. bind resolves thirteen child views by ID
 * inside one labelled block and throws on the first one missing. The top RelativeLayout is kept
 * twice: as rootView for getRoot and as the public rootLayout.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

/** View binding of layout activity_new_sign_up (the sign-up screen), written by hand like a generated one. */
public final class ActivityNewSignUpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnSignUp;

  @NonNull
  public final CheckBox cbTerms;

  @NonNull
  public final LinearLayout clSignupBG;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivShow;

  @NonNull
  public final ImageView ivSignUpBack;

  @NonNull
  public final RelativeLayout rlGoogleButton;

  @NonNull
  public final RelativeLayout rlPlaceholder;

  @NonNull
  public final ScrollView svSignUp;

  @NonNull
  public final TextView tvGoogleButton;

  @NonNull
  public final TextView tvTerms;

  /**
   * After bind this is the same object as rootView, and it is public while rootView is private.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Private, so bind is the only way to build one, and every field has been looked up before this
   * runs.
   */
  private ActivityNewSignUpBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnSignUp, @NonNull CheckBox cbTerms, @NonNull LinearLayout clSignupBG, @NonNull EditText etEmail, @NonNull EditText etFirstName, @NonNull EditText etPassword, @NonNull ImageView ivShow, @NonNull ImageView ivSignUpBack, @NonNull RelativeLayout rlGoogleButton, @NonNull RelativeLayout rlPlaceholder, @NonNull ScrollView svSignUp, @NonNull TextView tvGoogleButton, @NonNull TextView tvTerms, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.btnSignUp = btnSignUp;
    this.cbTerms = cbTerms;
    this.clSignupBG = clSignupBG;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etPassword = etPassword;
    this.ivShow = ivShow;
    this.ivSignUpBack = ivSignUpBack;
    this.rlGoogleButton = rlGoogleButton;
    this.rlPlaceholder = rlPlaceholder;
    this.svSignUp = svSignUp;
    this.tvGoogleButton = tvGoogleButton;
    this.tvTerms = tvTerms;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewSignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root
    // rather than the parent, and bind can cast it; any attaching happens afterwards through
    // addView.
    View root = inflater.inflate(R.layout.activity_new_sign_up, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewSignUpBinding bind(@NonNull View rootView) {
    // Holds the ID being checked, so after a break it still names the view that was not found.
    int id;
    // Any failed lookup breaks out of this labelled block; reaching the return inside it means all
    // thirteen views were found.
    missingId: {
      id = R.id.btnSignUp;
      TextView btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.cbTerms;
      CheckBox cbTerms = ViewBindings.findChildViewById(rootView, id);
      if (cbTerms == null) {
        break missingId;
      }

      id = R.id.clSignupBG;
      LinearLayout clSignupBG = ViewBindings.findChildViewById(rootView, id);
      if (clSignupBG == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etFirstName;
      EditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.ivShow;
      ImageView ivShow = ViewBindings.findChildViewById(rootView, id);
      if (ivShow == null) {
        break missingId;
      }

      id = R.id.ivSignUpBack;
      ImageView ivSignUpBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSignUpBack == null) {
        break missingId;
      }

      id = R.id.rlGoogleButton;
      RelativeLayout rlGoogleButton = ViewBindings.findChildViewById(rootView, id);
      if (rlGoogleButton == null) {
        break missingId;
      }

      id = R.id.rlPlaceholder;
      RelativeLayout rlPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (rlPlaceholder == null) {
        break missingId;
      }

      id = R.id.svSignUp;
      ScrollView svSignUp = ViewBindings.findChildViewById(rootView, id);
      if (svSignUp == null) {
        break missingId;
      }

      id = R.id.tvGoogleButton;
      TextView tvGoogleButton = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleButton == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      // rootView is passed twice and becomes both the private root and rootLayout; the cast throws
      // ClassCastException if the view is not a RelativeLayout.
      return new ActivityNewSignUpBinding((RelativeLayout) rootView, btnSignUp, cbTerms, clSignupBG, etEmail, etFirstName, etPassword, ivShow, ivSignUpBack, rlGoogleButton, rlPlaceholder, svSignUp, tvGoogleButton, tvTerms, (RelativeLayout) rootView);
    }
    // Reached only through a break. getResourceName turns the failing ID into a name such as
    // com.valmerix:id/etEmail for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
