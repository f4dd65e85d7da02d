package com.valmerix.activity;

import android.view.View;

/** "Exit" on the exit sheet of {@link TestRevisionActivity}: leaves the screen. */
public final class RevisionExitLeaveListener implements View.OnClickListener {
  private final TestRevisionActivity activity;

  public RevisionExitLeaveListener(TestRevisionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
