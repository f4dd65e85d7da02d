package com.valmerix.activity;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** "Continue" on the exit sheet of {@link TestRevisionActivity}: closes the sheet and stays. */
public final class RevisionExitContinueListener implements View.OnClickListener {
  private final TestRevisionActivity activity;
  private final BottomSheetDialog dialog;

  public RevisionExitContinueListener(TestRevisionActivity activity, BottomSheetDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }
}
