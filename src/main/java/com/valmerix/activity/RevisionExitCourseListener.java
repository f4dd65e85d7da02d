package com.valmerix.activity;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The course card on the exit sheet of {@link TestRevisionActivity}: closes the sheet and leaves
 * revision, back to the course screen that started it (this version has no course screen to open).
 */
public final class RevisionExitCourseListener implements View.OnClickListener {
  private final TestRevisionActivity activity;
  private final BottomSheetDialog dialog;

  public RevisionExitCourseListener(TestRevisionActivity activity, BottomSheetDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
    activity.finish();
  }
}
