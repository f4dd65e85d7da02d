package com.valmerix.activity;

import android.view.View;

import com.valmerix.testModule.adapters.QuestionPagerAdapter;

/** Shows the "next" bar of {@link TestRevisionActivity} once the question on screen is answered. */
public final class RevisionAdapterCallback implements QuestionPagerAdapter.Callback {
  private final TestRevisionActivity activity;

  public RevisionAdapterCallback(TestRevisionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onQuestionAnswered(int position) {
    if (position == activity.binding.viewPagerIncorrect.getCurrentItem()) {
      activity.binding.lrPreviousNext.setVisibility(View.VISIBLE);
    }
  }
}
