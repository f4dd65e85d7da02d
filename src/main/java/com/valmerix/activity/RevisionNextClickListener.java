package com.valmerix.activity;

import android.view.View;

/** "Next" on {@link TestRevisionActivity}: the following question, or leaving after the last one. */
public final class RevisionNextClickListener implements View.OnClickListener {
  private final TestRevisionActivity activity;

  public RevisionNextClickListener(TestRevisionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    NonSwipeableViewPager pager = activity.binding.viewPagerIncorrect;
    int next = pager.getCurrentItem() + 1;
    if (next < activity.adapter.getCount()) {
      pager.setCurrentItem(next);
    } else {
      activity.finish();
    }
  }
}
