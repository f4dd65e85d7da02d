/*
 * Holds the exit_popup layout's root LinearLayout and four child views it requires. inflate builds
 * the tree, optionally adds it to a parent, then passes the root to bind, which finds each child
 * by id and throws on the first one missing, naming its resource.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmerix.R;

/** View binding of layout exit_popup (the popup before leaving a sign-in screen), written by hand like a generated one. */
public final class ExitPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogNo;

  @NonNull
  public final LinearLayout optionFacebook;

  @NonNull
  public final LinearLayout optionGoogle;

  @NonNull
  public final TextView textDialogMsg;

  /**
   * Private, so bind is the only way in and every view here has already passed its null check.
   */
  private ExitPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogNo, @NonNull LinearLayout optionFacebook, @NonNull LinearLayout optionGoogle, @NonNull TextView textDialogMsg) {
    this.rootView = rootView;
    this.dialogNo = dialogNo;
    this.optionFacebook = optionFacebook;
    this.optionGoogle = optionGoogle;
    this.textDialogMsg = textDialogMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false even when attaching: with true it would return the parent instead of
    // the new root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.exit_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitPopupBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so after a break it names the missing view; lookups
    // go in field order, so if dialogNo and optionGoogle are both absent the message names
    // dialogNo.
    missingId: {
      id = R.id.dialogNo;
      TextView dialogNo = ViewBindings.findChildViewById(rootView, id);
      if (dialogNo == null) {
        break missingId;
      }

      id = R.id.optionFacebook;
      LinearLayout optionFacebook = ViewBindings.findChildViewById(rootView, id);
      if (optionFacebook == null) {
        break missingId;
      }

      id = R.id.optionGoogle;
      LinearLayout optionGoogle = ViewBindings.findChildViewById(rootView, id);
      if (optionGoogle == null) {
        break missingId;
      }

      id = R.id.textDialogMsg;
      TextView textDialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (textDialogMsg == null) {
        break missingId;
      }

      return new ExitPopupBinding((LinearLayout) rootView, dialogNo, optionFacebook, optionGoogle, textDialogMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
