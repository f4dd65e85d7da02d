package com.valmerix.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** On each new page of {@link TestRevisionActivity}, shows the "next" bar only if that question is answered. */
public final class RevisionPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
  private final TestRevisionActivity activity;

  public RevisionPageChangeListener(TestRevisionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageSelected(int position) {
    boolean answered = activity.revisionList.get(position).getSelectedOption() != -1;
    activity.binding.lrPreviousNext.setVisibility(answered ? View.VISIBLE : View.GONE);
  }
}
