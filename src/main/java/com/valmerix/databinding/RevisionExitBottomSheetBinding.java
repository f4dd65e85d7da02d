/*
 * Inflates revision_exit_bottom_sheet and, in its private constructor, finds nine child views
 * through required, which throws with the resource name of the first id not found. Each lookup's
 * type comes from the field it is assigned to, so views kept as plain View accept any class.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmerix.R;

/** View binding of {@code revision_exit_bottom_sheet}, written by hand as the generator would. */
public final class RevisionExitBottomSheetBinding implements ViewBinding {
  public final View root;
  public final View btnContinue;
  public final View btnExit;
  public final View clCourse;
  public final ImageView ivCourseImage;
  public final ImageView ivGradeIcon;
  public final View tvCourseLabel;
  public final TextView tvCourseName;
  public final TextView tvGradeTxtBody;
  public final TextView tvGradeTxtTitle;

  private RevisionExitBottomSheetBinding(View root) {
    this.root = root;
    // Lookups run in this order, so when several ids are missing the error names the earliest
    // here.
    btnContinue = required(root, R.id.btnContinue);
    btnExit = required(root, R.id.btnExit);
    clCourse = required(root, R.id.clCourse);
    ivCourseImage = required(root, R.id.ivCourseImage);
    ivGradeIcon = required(root, R.id.ivGradeIcon);
    tvCourseLabel = required(root, R.id.tvCourseLabel);
    tvCourseName = required(root, R.id.tvCourseName);
    tvGradeTxtBody = required(root, R.id.tvGradeTxtBody);
    tvGradeTxtTitle = required(root, R.id.tvGradeTxtTitle);
  }

  public static RevisionExitBottomSheetBinding inflate(LayoutInflater inflater) {
    return new RevisionExitBottomSheetBinding(
        inflater.inflate(R.layout.revision_exit_bottom_sheet, null, false));
  }

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * T is inferred from the assignment target; for ivCourseImage it is ImageView, so a differently
   * typed view with that id fails with ClassCastException at the assignment.
   */
  private static <T extends View> T required(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
