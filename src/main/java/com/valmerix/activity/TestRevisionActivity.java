/*
 * Shows up to 50 pending questions for revision in a non-swipeable pager. The questions come from
 * a static map in AppConstants, which is cleared once it has been copied. onCreate binds the views
 * by hand and reads the subscription state, attempted count and course id from the launch intent.
 * It then wires the adapter callback and the page-change and next-click listeners, each of which
 * gets this activity. Back presses are intercepted to show an exit bottom sheet that sums up the
 * attempts and can link to the course stored in default preferences.
 */
package com.valmerix.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.valmerix.R;
import com.valmerix.datamodels.TestQuestion;
import com.valmerix.util.CommonUtil;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TestRevisionActivity extends BaseActivity {
  public com.valmerix.databinding.ActivityTestRevisionBinding binding;

  public com.valmerix.testModule.adapters.QuestionsViewModel viewModel;
  public com.valmerix.testModule.adapters.QuestionPagerAdapter adapter;
  public ArrayList<TestQuestion> revisionList;
  public SharedPreferences preferences;
  public boolean revisionFlag;
  public boolean isActiveSubscription = false;
  public int questionsAttempted = 0;
  public FirebaseAnalytics analytics;
  public String courseId = "";

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Called before inflation, so the view tree is built after the locale has been applied.
    CommonUtil.Companion.applyLocale(this);
    Window window = getWindow();
    // Transparent status bar from API 35, tinted status bar below
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
      androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, false);
      new androidx.core.view.WindowInsetsControllerCompat(window, window.getDecorView())
          .setAppearanceLightStatusBars(true);
      window.setStatusBarColor(Color.TRANSPARENT);
    } else {
      window.setStatusBarColor(Color.parseColor("#FFF5D2"));
    }
    // Inflated without a parent. The root is cast to ConstraintLayout and set as the content view
    // only after every required child is found.
    View rootView = getLayoutInflater().inflate(R.layout.activity_test_revision, null, false);
    // viewId always holds the id being looked up. If any lookup returns null, control falls
    // through to the throw at the end, which names that id's resource.
    int viewId = R.id.line;
    View line = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
    if (line != null) {
      viewId = R.id.lrPreviousNext;
      ConstraintLayout lrPreviousNext = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
      if (lrPreviousNext != null) {
        ConstraintLayout root = (ConstraintLayout) rootView;
        viewId = R.id.tvNext1;
        TextView tvNext1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
        if (tvNext1 != null) {
          viewId = R.id.viewPagerIncorrect;
          NonSwipeableViewPager viewPagerIncorrect = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
          if (viewPagerIncorrect != null) {
            binding = new com.valmerix.databinding.ActivityTestRevisionBinding(root, line, lrPreviousNext, tvNext1, viewPagerIncorrect);
            setContentView(root);
            viewModel = new ViewModelProvider(this).get(com.valmerix.testModule.adapters.QuestionsViewModel.class);
            preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
            analytics = FirebaseAnalytics.getInstance(this);
            isActiveSubscription =
                getIntent().getBooleanExtra("isActiveSubscription", false);
            // Defaults to 0 when absent, which the exit sheet shows as "No questions attempted".
            questionsAttempted = getIntent().getIntExtra("QuestionsAttempted", 0);
            // getStringExtra returns null when the extra is missing, replacing the empty default.
            courseId = getIntent().getStringExtra("COURSEID");
            Map pendingQuestions = com.valmerix.constant.AppConstants.pendingQuestionMap;
            // The values are copied into a new list, and a null map yields an empty list.
            revisionList = new ArrayList<>((pendingQuestions == null ? new HashMap() : pendingQuestions).values());
            Map questions = com.valmerix.constant.AppConstants.pendingQuestionMap;
            // The view model gets the whole map, not the capped list, so it can hold more entries
            // than the pager shows.
            viewModel.questionMap.putAll(questions == null ? new HashMap<>() : questions);
            // finish() does not return from onCreate, so setup continues and the adapter is still
            // built over the empty list.
            if (revisionList.isEmpty()) {
              finish();
            }
            // Cleared only after both copies are taken, so a later read of the static map sees
            // null and falls back to an empty map.
            com.valmerix.constant.AppConstants.pendingQuestionMap = null;
            // Caps the pager at 50. For example, with 73 pending questions only the first 50 in
            // the map's iteration order are kept.
            if(revisionList.size() > 50){
              revisionList = new ArrayList<>(revisionList.subList(0,50));
            }
            adapter = new com.valmerix.testModule.adapters.QuestionPagerAdapter(
                    false,
                    this,
                    revisionList,
                    true,
                    "",
                    true,
                    viewModel,
                    true,
                    isActiveSubscription,
                    new Object());
            binding.viewPagerIncorrect.setAdapter(adapter);
            // The callback is set after setAdapter, through the adapter's public field.
            adapter.callback = new RevisionAdapterCallback(this);
            // Keeps four pages on each side of the current one alive, so nearby question views are
            // not rebuilt while paging.
            binding.viewPagerIncorrect.setOffscreenPageLimit(4);
            binding.viewPagerIncorrect.addOnPageChangeListener(new RevisionPageChangeListener(this));

            binding.tvNext1.setOnClickListener(new RevisionNextClickListener(this));

            // This enabled callback takes over back presses, so leaving goes through the bottom
            // sheet's buttons instead of the default back behaviour.
            getOnBackPressedDispatcher().addCallback(this,new androidx.activity.OnBackPressedCallback(true) {
              @Override
              public final void handleOnBackPressed() {
                TestRevisionActivity activity = TestRevisionActivity.this;
                com.valmerix.databinding.RevisionExitBottomSheetBinding binding = com.valmerix.databinding.RevisionExitBottomSheetBinding.inflate(activity.getLayoutInflater());
                final com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(activity);
                bottomSheetDialog.setContentView(binding.root);

                binding.btnContinue.setOnClickListener(new RevisionExitContinueListener(activity,
                    bottomSheetDialog));
                int questionsAttempted = activity.questionsAttempted;
                // The same course-image preference is passed for both image arguments, with an
                // empty string when it is unset.
                CommonUtil.Companion.loadImage(activity, binding.ivCourseImage, activity.preferences.getString(
                    "practiceReviseCourseImage",
                    ""
                ), activity.preferences.getString(
                    "practiceReviseCourseImage",
                    ""
                ), "c",
                    true);
                binding.tvCourseName.setText(
                    activity.preferences.getString(
                        "practiceReviseCourseName",
                    ""
                ));


                TextView tvGradeTxtTitle = binding.tvGradeTxtTitle;
                TextView tvGradeTxtBody = binding.tvGradeTxtBody;
                ImageView ivGradeIcon = binding.ivGradeIcon;

                // Ten or more attempts get the stairs icon and the praise text. Below ten, 1 gets
                // the singular title, 0 gets its own title, and all of them use the target icon.
                if(questionsAttempted >= 10) {
                  tvGradeTxtTitle.setText(questionsAttempted + " questions attempted");
                  tvGradeTxtBody.setText("Great effort! Sessions like these build a good foundation.");
                  ivGradeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_stairs));
                }else{
                  if(questionsAttempted == 0)
                    tvGradeTxtTitle.setText("No questions attempted");
                  else if(questionsAttempted == 1)
                    tvGradeTxtTitle.setText(questionsAttempted + " question attempted");
                  else
                    tvGradeTxtTitle.setText(questionsAttempted + " questions attempted");
                  tvGradeTxtBody.setText("Every attempt counts! Keep practicing more to master this topic.");
                  ivGradeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_target_big));
                }


                // The course card and its label are hidden if any of the id, name or image
                // preferences is empty, but the click listener is still attached below.
                if("".equals(activity.preferences.getString("practiceReviseCourseId", "")) ||
                    "".equals(activity.preferences.getString("practiceReviseCourseName", "")) ||
                    "".equals(activity.preferences.getString("practiceReviseCourseImage", ""))){
                  binding.clCourse.setVisibility(View.GONE);
                  binding.tvCourseLabel.setVisibility(View.GONE);
                }
                binding.clCourse.setOnClickListener(new RevisionExitCourseListener(activity,
                    bottomSheetDialog));
                binding.btnExit.setOnClickListener(new RevisionExitLeaveListener(activity));
                // Logged each time the sheet is shown.
                activity.analytics.logEvent("PrctRev_atmpt_exit_view", null);
                bottomSheetDialog.show();
              }
            });
            // Returning here skips the throw, which is reached only when a required view is
            // missing.
            return;
          }
        }
      }
    }
    String resourceName = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
