/*
 * Bundles the revision screen's root, a divider view, a previous/next bar with a next label, and a
 * NonSwipeableViewPager, all given ready-made to the constructor.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmerix.activity.NonSwipeableViewPager;

/** View binding of {@code activity_test_revision}, written by hand; the screen looks its views up. */
public final class ActivityTestRevisionBinding implements ViewBinding {
  /**
   * Public here, unlike the private root of the login and sign-up bindings, and also returned by
   * getRoot.
   */
  public final ConstraintLayout rootView;
  public final View line;
  public final ConstraintLayout lrPreviousNext;
  public final TextView tvNext1;
  public final NonSwipeableViewPager viewPagerIncorrect;

  public ActivityTestRevisionBinding(ConstraintLayout rootView, View line, ConstraintLayout lrPreviousNext,
      TextView tvNext1, NonSwipeableViewPager viewPagerIncorrect) {
    this.rootView = rootView;
    this.line = line;
    this.lrPreviousNext = lrPreviousNext;
    this.tvNext1 = tvNext1;
    this.viewPagerIncorrect = viewPagerIncorrect;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
