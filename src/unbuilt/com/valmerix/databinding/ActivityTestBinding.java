/*
 * Inflates the test screen's layout and gathers references to its required views into one holder,
 * so callers reach each view without looking it up again. The static inflate method inflates the
 * layout and passes each required ID, with the root view, to d.u in a fixed order. At the first
 * null result it breaks out of a labeled block and throws a NullPointerException naming that ID's
 * resource. A nested labeled block does the same for the children of the included question-count
 * layout and wraps them in a QuesCountBinding. The constructor runs only after every check has
 * passed.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.valmerix.LayoutIds;
import com.valmerix.ResourceIds;
import com.valmerix.activity.NonSwipeableViewPager;
import com.valmerix.util.CustomTabLayout;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.tabs.TabLayout;
import com.payu.custombrowser.util.d;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Every field is final and set once in the constructor, and the class has no setters, so a binding
 * reflects only the views found when it was built and a fresh inflate is needed for a fresh
 * layout.
 */
public final class ActivityTestBinding implements ViewBinding {
  public final LottieAnimationView animationView;

  /**
   * Filled from ResourceIds.ivBackButton in inflate; several fields here have names that differ
   * from their layout IDs, so trace a field through inflate rather than by its name.
   */
  public final ImageView backButton;

  /**
   * Filled from ResourceIds.tvEndTest.
   */
  public final TextView endTestButton;

  public final RelativeLayout leftSideIcon;

  /**
   * Filled from ResourceIds.llMain.
   */
  public final LinearLayout mainLayout;

  public final TextView nextButton;

  public final ImageView openButton;

  public final ImageView previousButton;

  public final TextView resumeTestButton;

  public final TextView resumeTestButton1;

  public final RecyclerView sectionView;

  /**
   * Filled from ResourceIds.toolbar2, while the toolbar field comes from ResourceIds.toolbar.
   */
  public final RelativeLayout secondToolbar;

  public final LinearLayout secLayout;

  public final ImageView settingsButton;

  public final ImageView showMoreButton;

  /**
   * Not looked up by ID: inflate casts the inflated root itself, so this is the same object as
   * rootLayout.
   */
  public final SlidingUpPanelLayout slidingPanel;

  public final TextView submitTestButton;

  public final TextView submitTestButton1;

  /**
   * Filled from ResourceIds.swAutoSwipe.
   */
  public final SwitchCompat autoSwipeSwitch;

  /**
   * Filled from ResourceIds.mScroll.
   */
  public final ScrollView scrollView;

  public final TabLayout tabs;

  public final CustomTabLayout tabsGridList;

  public final RecyclerView gridView;

  public final TextView gridTextView;

  public final TextView listTextView;

  /**
   * Holds the nested binding built from the included layout's nine children, not the raw included
   * view.
   */
  public final QuesCountBinding quesCount;

  public final ImageView submitButton;

  public final RelativeLayout toolbar;

  /**
   * Filled from ResourceIds.tvTimeLeft.
   */
  public final TextView timeLeftText;

  /**
   * Filled from ResourceIds.line.
   */
  public final View lineView;

  public final LinearLayout timeLeftOptionLayout;

  /**
   * Filled from ResourceIds.lineSeparator, despite the field's name.
   */
  public final View shadowView;

  public final View v1;

  public final View viewSeparator;

  /**
   * The object getRoot returns; inflate passes the same instance here and to slidingPanel.
   */
  public final SlidingUpPanelLayout rootLayout;

  /**
   * Arguments must follow this parameter order, not the order of the fields or assignments below;
   * long runs of parameters share a type (six ImageView, nine TextView), so a swapped pair still
   * compiles but binds the wrong view to a field.
   */
  public ActivityTestBinding(SlidingUpPanelLayout rootLayout, LottieAnimationView animationView,
      RecyclerView gridView, ImageView backButton, ImageView openButton, ImageView previousButton,
      ImageView settingsButton, ImageView showMoreButton, ImageView submitButton, View lineView,
      View shadowView, LinearLayout mainLayout, LinearLayout secLayout,
      LinearLayout timeLeftOptionLayout, ScrollView scrollView, QuesCountBinding quesCount,
      RelativeLayout leftSideIcon, RecyclerView sectionView, SlidingUpPanelLayout slidingPanel,
      SwitchCompat autoSwipeSwitch, TabLayout tabs, CustomTabLayout tabsGridList,
      RelativeLayout toolbar, RelativeLayout secondToolbar, TextView endTestButton,
      TextView gridTextView, TextView listTextView, TextView nextButton, TextView resumeTestButton,
      TextView resumeTestButton1, TextView submitTestButton, TextView submitTestButton1,
      TextView timeLeftText, View v1, View viewSeparator) {
    // Assignments only copy references; nothing is looked up or checked here, so any null check is
    // the caller's job, as inflate does before calling.
    this.rootLayout = rootLayout;
    this.animationView = animationView;
    this.backButton = backButton;
    this.endTestButton = endTestButton;
    this.leftSideIcon = leftSideIcon;
    this.mainLayout = mainLayout;
    this.nextButton = nextButton;
    this.openButton = openButton;
    this.previousButton = previousButton;
    this.resumeTestButton = resumeTestButton;
    this.resumeTestButton1 = resumeTestButton1;
    this.sectionView = sectionView;
    this.secondToolbar = secondToolbar;
    this.secLayout = secLayout;
    this.settingsButton = settingsButton;
    this.showMoreButton = showMoreButton;
    this.slidingPanel = slidingPanel;
    this.submitTestButton = submitTestButton;
    this.submitTestButton1 = submitTestButton1;
    this.autoSwipeSwitch = autoSwipeSwitch;
    this.scrollView = scrollView;
    this.tabs = tabs;
    this.tabsGridList = tabsGridList;
    this.gridView = gridView;
    this.gridTextView = gridTextView;
    this.listTextView = listTextView;
    this.quesCount = quesCount;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
    this.timeLeftText = timeLeftText;
    this.lineView = lineView;
    this.timeLeftOptionLayout = timeLeftOptionLayout;
    this.shadowView = shadowView;
    this.v1 = v1;
    this.viewSeparator = viewSeparator;
  }

  @Override
  public final View getRoot() {
    // Because inflate passes the root view as both rootLayout and slidingPanel, the view returned
    // here is the sliding panel itself.
    return rootLayout;
  }

  /**
   * Preconditions: the activity_test layout's root must be a SlidingUpPanelLayout, and every ID
   * checked below must give a non-null result from d.u; otherwise the method throws instead of
   * returning.
   */
  public static ActivityTestBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the inflated tree is attached to nothing; the
    // caller must add getRoot to its window or container.
    View rootView = inflater.inflate(LayoutIds.activity_test, null, false);
    // id is reassigned just before each check, so when a check breaks out it still holds the ID
    // that failed; the throw after the block relies on this to name the missing view.
    int id;
    // Every break missingId skips the return at the end of this block and lands on the throw
    // below, and the block cannot end any other way because it finishes with a return. Example: if
    // the ivOpen check is null, animationView through ivBackButton have passed, no check after
    // ivOpen runs, and the exception names ivOpen.
    missingId: {
      id = ResourceIds.animationView;
      // Each cast fails with ClassCastException if the view under its ID has another type; only a
      // null result leads to the missing-view exception.
      LottieAnimationView animationView = (LottieAnimationView) d.u(id, rootView);
      if (animationView == null) {
        break missingId;
      }

      id = ResourceIds.cTimeTaken;
      Chronometer cTimeTaken = (Chronometer) d.u(id, rootView);
      if (cTimeTaken == null) {
        break missingId;
      }

      id = ResourceIds.clViewChange;
      ConstraintLayout clViewChange = (ConstraintLayout) d.u(id, rootView);
      if (clViewChange == null) {
        break missingId;
      }

      id = ResourceIds.drag_view;
      LinearLayout dragView = (LinearLayout) d.u(id, rootView);
      if (dragView == null) {
        break missingId;
      }

      id = ResourceIds.gridView;
      RecyclerView gridView = (RecyclerView) d.u(id, rootView);
      if (gridView == null) {
        break missingId;
      }

      id = ResourceIds.ivBackButton;
      ImageView backButton = (ImageView) d.u(id, rootView);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIds.ivOpen;
      ImageView openButton = (ImageView) d.u(id, rootView);
      if (openButton == null) {
        break missingId;
      }

      id = ResourceIds.ivPrevious;
      ImageView previousButton = (ImageView) d.u(id, rootView);
      if (previousButton == null) {
        break missingId;
      }

      id = ResourceIds.ivSettings;
      ImageView settingsButton = (ImageView) d.u(id, rootView);
      if (settingsButton == null) {
        break missingId;
      }

      id = ResourceIds.ivShowMore;
      ImageView showMoreButton = (ImageView) d.u(id, rootView);
      if (showMoreButton == null) {
        break missingId;
      }

      id = ResourceIds.ivSubmit;
      ImageView submitButton = (ImageView) d.u(id, rootView);
      if (submitButton == null) {
        break missingId;
      }

      id = ResourceIds.line;
      // The result is kept as a plain View and later fills the lineView field; the lineSeparator
      // result below fills shadowView.
      View line = d.u(id, rootView);
      if (line == null) {
        break missingId;
      }

      id = ResourceIds.lineSeparator;
      View shadowView = d.u(id, rootView);
      if (shadowView == null) {
        break missingId;
      }

      id = ResourceIds.llAttempted;
      LinearLayout llAttempted = (LinearLayout) d.u(id, rootView);
      if (llAttempted == null) {
        break missingId;
      }

      id = ResourceIds.llCorrect;
      LinearLayout llCorrect = (LinearLayout) d.u(id, rootView);
      if (llCorrect == null) {
        break missingId;
      }

      id = ResourceIds.llMain;
      LinearLayout mainLayout = (LinearLayout) d.u(id, rootView);
      if (mainLayout == null) {
        break missingId;
      }

      id = ResourceIds.llScore;
      LinearLayout llScore = (LinearLayout) d.u(id, rootView);
      if (llScore == null) {
        break missingId;
      }

      id = ResourceIds.llSec;
      LinearLayout secLayout = (LinearLayout) d.u(id, rootView);
      if (secLayout == null) {
        break missingId;
      }

      id = ResourceIds.llStats;
      LinearLayout llStats = (LinearLayout) d.u(id, rootView);
      if (llStats == null) {
        break missingId;
      }

      id = ResourceIds.llTabs;
      LinearLayout llTabs = (LinearLayout) d.u(id, rootView);
      if (llTabs == null) {
        break missingId;
      }

      id = ResourceIds.llTimeLeft;
      LinearLayout llTimeLeft = (LinearLayout) d.u(id, rootView);
      if (llTimeLeft == null) {
        break missingId;
      }

      id = ResourceIds.llTimeLeftOption;
      LinearLayout timeLeftOptionLayout = (LinearLayout) d.u(id, rootView);
      if (timeLeftOptionLayout == null) {
        break missingId;
      }

      id = ResourceIds.llTimeTaken;
      LinearLayout llTimeTaken = (LinearLayout) d.u(id, rootView);
      if (llTimeTaken == null) {
        break missingId;
      }

      id = ResourceIds.lrPreviousNext;
      ConstraintLayout lrPreviousNext = (ConstraintLayout) d.u(id, rootView);
      if (lrPreviousNext == null) {
        break missingId;
      }

      id = ResourceIds.mScroll;
      ScrollView scrollView = (ScrollView) d.u(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds.quesCount;
      // The included layout's root is kept as a plain View here and cast only when
      // QuesCountBinding is built.
      View quesCount = d.u(id, rootView);
      if (quesCount == null) {
        break missingId;
      }

      // Binds the views of the included question-count layout; a missing child is reported
      // against the included layout.
      QuesCountBinding binding_quesCount;
      // This block is left either by break quesCountBound or by the throw below, so
      // binding_quesCount is definitely assigned afterwards, which Java requires before it is
      // passed to the constructor.
      quesCountBound: {
        int childId;
        // childId works like id: it is set before each child check, so after a break it names the
        // child that failed.
        missingChildId: {
          childId = ResourceIds.pieChart;
          PieChart pieChart = (PieChart) d.u(childId, quesCount);
          if (pieChart == null) {
            break missingChildId;
          }

          childId = ResourceIds.tvCorrect;
          TextView correctText = (TextView) d.u(childId, quesCount);
          if (correctText == null) {
            break missingChildId;
          }

          childId = ResourceIds.tvCorrectCount;
          TextView correctCountText = (TextView) d.u(childId, quesCount);
          if (correctCountText == null) {
            break missingChildId;
          }

          childId = ResourceIds.tvIncorrect;
          TextView incorrectText = (TextView) d.u(childId, quesCount);
          if (incorrectText == null) {
            break missingChildId;
          }

          childId = ResourceIds.tvIncorrectCount;
          TextView incorrectCountText = (TextView) d.u(childId, quesCount);
          if (incorrectCountText == null) {
            break missingChildId;
          }

          childId = ResourceIds.tvMarked;
          TextView markedText = (TextView) d.u(childId, quesCount);
          if (markedText == null) {
            break missingChildId;
          }

          childId = ResourceIds.tvMarkedText;
          TextView markedLabelText = (TextView) d.u(childId, quesCount);
          if (markedLabelText == null) {
            break missingChildId;
          }

          childId = ResourceIds.tvUnattempted;
          TextView unattemptedText = (TextView) d.u(childId, quesCount);
          if (unattemptedText == null) {
            break missingChildId;
          }

          childId = ResourceIds.tvUnattemptedCount;
          TextView unattemptedCountText = (TextView) d.u(childId, quesCount);
          if (unattemptedCountText == null) {
            break missingChildId;
          }

          // The cast to ConstraintLayout means the included layout must have a ConstraintLayout
          // root, or this line throws ClassCastException rather than the missing-view exception.
          binding_quesCount = new QuesCountBinding((ConstraintLayout) quesCount, pieChart,
              correctText, correctCountText, incorrectText, incorrectCountText, markedText,
              markedLabelText, unattemptedText, unattemptedCountText);
          // Skips the child-failure throw; without this break, control would fall off the end of
          // missingChildId into that throw even after all nine children passed.
          break quesCountBound;
        }
        // The name is resolved through the included view's Resources; getResourceName returns the
        // package:type/entry form, so a missing tvMarked gives a message ending in id/tvMarked.
        String missingChild = quesCount.getResources().getResourceName(childId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingChild));
      }

      // Checks resume against rootView, with the outer id again naming any failure.
      id = ResourceIds.rlBottomBar;
      RelativeLayout rlBottomBar = (RelativeLayout) d.u(id, rootView);
      if (rlBottomBar == null) {
        break missingId;
      }

      id = ResourceIds.rlLeftSideIcon;
      RelativeLayout leftSideIcon = (RelativeLayout) d.u(id, rootView);
      if (leftSideIcon == null) {
        break missingId;
      }

      id = ResourceIds.rlMainLayout;
      RelativeLayout rlMainLayout = (RelativeLayout) d.u(id, rootView);
      if (rlMainLayout == null) {
        break missingId;
      }

      id = ResourceIds.rvNumbers;
      RecyclerView rvNumbers = (RecyclerView) d.u(id, rootView);
      if (rvNumbers == null) {
        break missingId;
      }

      id = ResourceIds.sectionView;
      RecyclerView sectionView = (RecyclerView) d.u(id, rootView);
      if (sectionView == null) {
        break missingId;
      }

      // A cast, not a lookup: it throws ClassCastException if the layout's root is another type,
      // and the result is passed both as the root and as the slidingPanel field.
      SlidingUpPanelLayout slidingPanel = (SlidingUpPanelLayout) rootView;

      id = ResourceIds.swAutoSwipe;
      SwitchCompat autoSwipeSwitch = (SwitchCompat) d.u(id, rootView);
      if (autoSwipeSwitch == null) {
        break missingId;
      }

      id = ResourceIds.tabs;
      TabLayout tabs = (TabLayout) d.u(id, rootView);
      if (tabs == null) {
        break missingId;
      }

      id = ResourceIds.tabsGridList;
      CustomTabLayout tabsGridList = (CustomTabLayout) d.u(id, rootView);
      if (tabsGridList == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      RelativeLayout toolbar = (RelativeLayout) d.u(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.toolbar2;
      RelativeLayout secondToolbar = (RelativeLayout) d.u(id, rootView);
      if (secondToolbar == null) {
        break missingId;
      }

      id = ResourceIds.tvAttemptedCount;
      TextView tvAttemptedCount = (TextView) d.u(id, rootView);
      if (tvAttemptedCount == null) {
        break missingId;
      }

      id = ResourceIds.tvAttemptedCountTestOption;
      TextView tvAttemptedCountTestOption = (TextView) d.u(id, rootView);
      if (tvAttemptedCountTestOption == null) {
        break missingId;
      }

      id = ResourceIds.tvAttemptedLabel;
      TextView tvAttemptedLabel = (TextView) d.u(id, rootView);
      if (tvAttemptedLabel == null) {
        break missingId;
      }

      id = ResourceIds.tvContentTitle;
      TextView tvContentTitle = (TextView) d.u(id, rootView);
      if (tvContentTitle == null) {
        break missingId;
      }

      // The same ResourceIds.tvCorrectCount was checked under quesCount; this check passes
      // rootView instead, and both checks must succeed for inflate to return.
      id = ResourceIds.tvCorrectCount;
      TextView tvCorrectCount = (TextView) d.u(id, rootView);
      if (tvCorrectCount == null) {
        break missingId;
      }

      id = ResourceIds.tvCorrectLabel;
      TextView tvCorrectLabel = (TextView) d.u(id, rootView);
      if (tvCorrectLabel == null) {
        break missingId;
      }

      id = ResourceIds.tvEndTest;
      TextView endTestButton = (TextView) d.u(id, rootView);
      if (endTestButton == null) {
        break missingId;
      }

      id = ResourceIds.tvEndingOnLabel;
      TextView tvEndingOnLabel = (TextView) d.u(id, rootView);
      if (tvEndingOnLabel == null) {
        break missingId;
      }

      id = ResourceIds.tvGrid;
      TextView gridTextView = (TextView) d.u(id, rootView);
      if (gridTextView == null) {
        break missingId;
      }

      id = ResourceIds.tvList;
      TextView listTextView = (TextView) d.u(id, rootView);
      if (listTextView == null) {
        break missingId;
      }

      id = ResourceIds.tvMarkedCountTestOption;
      TextView tvMarkedCountTestOption = (TextView) d.u(id, rootView);
      if (tvMarkedCountTestOption == null) {
        break missingId;
      }

      id = ResourceIds.tvMarkedLabel;
      TextView tvMarkedLabel = (TextView) d.u(id, rootView);
      if (tvMarkedLabel == null) {
        break missingId;
      }

      id = ResourceIds.tvNext;
      TextView nextButton = (TextView) d.u(id, rootView);
      if (nextButton == null) {
        break missingId;
      }

      id = ResourceIds.tvNextItem;
      TextView tvNextItem = (TextView) d.u(id, rootView);
      if (tvNextItem == null) {
        break missingId;
      }

      id = ResourceIds.tvResetTest;
      TextView tvResetTest = (TextView) d.u(id, rootView);
      if (tvResetTest == null) {
        break missingId;
      }

      id = ResourceIds.tvResumeTest;
      TextView resumeTestButton = (TextView) d.u(id, rootView);
      if (resumeTestButton == null) {
        break missingId;
      }

      id = ResourceIds.tvResumeTest1;
      TextView resumeTestButton1 = (TextView) d.u(id, rootView);
      if (resumeTestButton1 == null) {
        break missingId;
      }

      id = ResourceIds.tvScore;
      TextView tvScore = (TextView) d.u(id, rootView);
      if (tvScore == null) {
        break missingId;
      }

      id = ResourceIds.tvStartingOnLabel;
      TextView tvStartingOnLabel = (TextView) d.u(id, rootView);
      if (tvStartingOnLabel == null) {
        break missingId;
      }

      id = ResourceIds.tvSubmitTest;
      TextView submitTestButton = (TextView) d.u(id, rootView);
      if (submitTestButton == null) {
        break missingId;
      }

      id = ResourceIds.tvSubmitTest1;
      TextView submitTestButton1 = (TextView) d.u(id, rootView);
      if (submitTestButton1 == null) {
        break missingId;
      }

      id = ResourceIds.tvSwipe;
      TextView tvSwipe = (TextView) d.u(id, rootView);
      if (tvSwipe == null) {
        break missingId;
      }

      id = ResourceIds.tvTimeLabel;
      TextView tvTimeLabel = (TextView) d.u(id, rootView);
      if (tvTimeLabel == null) {
        break missingId;
      }

      id = ResourceIds.tvTimeLeft;
      TextView timeLeftText = (TextView) d.u(id, rootView);
      if (timeLeftText == null) {
        break missingId;
      }

      id = ResourceIds.tvTimeLeftLabel;
      TextView tvTimeLeftLabel = (TextView) d.u(id, rootView);
      if (tvTimeLeftLabel == null) {
        break missingId;
      }

      id = ResourceIds.tvTimer;
      TextView tvTimer = (TextView) d.u(id, rootView);
      if (tvTimer == null) {
        break missingId;
      }

      id = ResourceIds.tvUpNext;
      TextView tvUpNext = (TextView) d.u(id, rootView);
      if (tvUpNext == null) {
        break missingId;
      }

      id = ResourceIds.tvunAttemptedCountTestOption;
      TextView tvunAttemptedCountTestOption = (TextView) d.u(id, rootView);
      if (tvunAttemptedCountTestOption == null) {
        break missingId;
      }

      id = ResourceIds.v1;
      View v1 = d.u(id, rootView);
      if (v1 == null) {
        break missingId;
      }

      id = ResourceIds.viewPager;
      NonSwipeableViewPager viewPager = (NonSwipeableViewPager) d.u(id, rootView);
      if (viewPager == null) {
        break missingId;
      }

      id = ResourceIds.viewSeparator;
      View viewSeparator = d.u(id, rootView);
      if (viewSeparator == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; the line and lineSeparator results become
      // lineView and shadowView, and binding_quesCount, not the raw quesCount view, becomes the
      // quesCount field.
      return new ActivityTestBinding(slidingPanel, animationView, gridView,
          backButton, openButton, previousButton, settingsButton, showMoreButton, submitButton,
          line, shadowView, mainLayout, secLayout, timeLeftOptionLayout, scrollView,
          binding_quesCount, leftSideIcon, sectionView, slidingPanel, autoSwipeSwitch, tabs,
          tabsGridList, toolbar, secondToolbar, endTestButton, gridTextView, listTextView,
          nextButton, resumeTestButton, resumeTestButton1, submitTestButton, submitTestButton1,
          timeLeftText, v1, viewSeparator);
    }
    // Reached only through break missingId, so id names the first failing check; getResourceName
    // itself throws Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is not caught in inflate, so it reaches the caller; the message ends with the
    // entry name, for example id/tvSwipe when that check fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
