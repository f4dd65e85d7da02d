/*
 * Turns the inflated quiz score layout into one object that holds typed references to its widgets
 * and to nested section bindings, so callers do not look up views themselves. inflate builds the
 * view tree from LayoutIds.fragment_quiz_score. It then checks a fixed sequence of resource ids
 * inside one labeled block, calling d.u with each id and either the root or the view of an
 * included section, and it stops at the first null result. Each section becomes its own binding
 * object, either by passing its gathered children to a constructor or by handing the section view
 * to that class's static bind. When every check passes, the references go to the constructor,
 * which only stores them in final fields. On the first null, the shared variables id and
 * lookupRoot name the absent view in a NullPointerException.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.LayoutIds;
import com.valmerix.ResourceIds;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.makeramen.roundedimageview.RoundedImageView;
import com.payu.custombrowser.util.d;

public final class QuizScoreBinding implements ViewBinding {
  /**
   * Outermost view of the layout, and the value getRoot returns. inflate casts the inflated root
   * to RelativeLayout only at the final return, after every id check has passed, so a layout whose
   * top element has another type throws ClassCastException there, and only when no required view
   * is absent.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * IVinfo is the first id that inflate checks. If its result is null, no other id is examined,
   * and the exception names this id with lookupRoot still equal to root.
   */
  @NonNull
  public final ImageView IVinfo;

  @NonNull
  public final RelativeLayout LLattemptInst;

  /**
   * This field holds a BarChartBinding rather than a view. inflate assembles it inline from the
   * barChart section, passing that section view instead of root as the second argument of d.u for
   * every child. The section view must be a ConstraintLayout for the cast that feeds the
   * constructor.
   */
  @NonNull
  public final BarChartBinding barChartLayout;

  @NonNull
  public final CardView cvAnalysis;

  @NonNull
  public final CardView cvChallenge;

  @NonNull
  public final CardView cvIncorrectQuestionsTest;

  @NonNull
  public final View emptySpace;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final ImageView ivAccuracy;

  @NonNull
  public final ImageView ivAdImage;

  @NonNull
  public final ImageView ivAttemptPerc;

  /**
   * A RoundedImageView from the rounded image library, not a plain ImageView. The cast in inflate
   * needs the layout to declare this class or a subclass of it; otherwise a ClassCastException is
   * thrown before the null check runs.
   */
  @NonNull
  public final RoundedImageView ivCourseImage;

  @NonNull
  public final ImageView ivPercentage;

  @NonNull
  public final ImageView ivPercentile;

  @NonNull
  public final ImageView ivRankImage;

  @NonNull
  public final ImageView ivSuggestionIcon;

  @NonNull
  public final ImageView ivTimeTaken;

  @NonNull
  public final ImageView ivWatermark;

  /**
   * Built through LearnEarnBannerBinding.bind, which receives only the section view. This class
   * checks only that the section view itself is present.
   */
  @NonNull
  public final LearnEarnBannerBinding lLearnEarnBanner;

  /**
   * lUpNext1, lUpNext2 and llNext3 share the UpNextBinding type, but each comes from a separate
   * bind call on its own section view. They are three independent objects and must not be used
   * interchangeably.
   */
  @NonNull
  public final UpNextBinding lUpNext1;

  @NonNull
  public final UpNextBinding lUpNext2;

  /**
   * lineChart and rating share the ChartLayoutBinding type but are built on different paths.
   * lineChart comes from the four-argument constructor after its children are checked inline.
   * rating comes from ChartLayoutBinding.bind.
   */
  @NonNull
  public final ChartLayoutBinding lineChart;

  @NonNull
  public final LinearLayout llAttemptAgain;

  @NonNull
  public final LinearLayout llComment;

  /**
   * A ComparisonBinding of eighteen TextViews, not a layout. They cover six metrics (accuracy,
   * correct, incorrect, marks, time per question and unanswered), each shown in three columns
   * (Avg, Topper and You), so 6 × 3 = 18 checks run under this section.
   */
  @NonNull
  public final ComparisonBinding llComparison;

  @NonNull
  public final ConstraintLayout llContinueLearning;

  @NonNull
  public final CorrectAnswerBinding llCorrectAnswer;

  /**
   * An EasyMediumBinding whose twelve children are all checked under the llEasyMedium section:
   * three ConstraintLayouts, three Material LinearProgressIndicators and six TextViews. The
   * section root must be a LinearLayout.
   */
  @NonNull
  public final EasyMediumBinding llEasyMedium;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llFriendLeaderBoard;

  @NonNull
  public final LinearLayout llLeaderBoard;

  @NonNull
  public final LinearLayout llMainLayout;

  /**
   * The third UpNextBinding, bound from the llNext3 section. Its name uses the ll prefix, unlike
   * lUpNext1 and lUpNext2, so searches by prefix miss it.
   */
  @NonNull
  public final UpNextBinding llNext3;

  @NonNull
  public final ConstraintLayout llPremiumPrice;

  /**
   * A ScholarshipBinding that inflate builds from the section view cast to ConstraintLayout and
   * the ivScolar image found under that section.
   */
  @NonNull
  public final ScholarshipBinding llScholarship;

  @NonNull
  public final LinearLayout llViewDetailedAnalysis;

  @NonNull
  public final NestedScrollView mScroll;

  /**
   * A MarksScoredBinding that inflate assembles from children checked under the marksScored
   * section. Those children include a ProgressBar and several count and mark TextViews, and the
   * section root must be a ConstraintLayout.
   */
  @NonNull
  public final MarksScoredBinding marksScored;

  @NonNull
  public final PlaceholderBinding placeholder;

  /**
   * A PracticeIncorrectBinding built with the constructor whose first argument is the variant tag.
   * It is not produced by a bind call, so its children are checked in this class.
   */
  @NonNull
  public final PracticeIncorrectBinding practiceIncorrect;

  @NonNull
  public final ChartLayoutBinding rating;

  @NonNull
  public final ReattemptTestBinding reattemptTest;

  /**
   * reattemptTest1 and reattemptTest2 are two separate ReattemptButtonBinding objects, each bound
   * from its own section view. reattemptTest above is a different type, ReattemptTestBinding.
   */
  @NonNull
  public final ReattemptButtonBinding reattemptTest1;

  @NonNull
  public final ReattemptButtonBinding reattemptTest2;

  /**
   * The rating RadioGroup. Before accepting the layout, inflate also requires the rbAverage,
   * rbExcellent and rbPoor ids, calling d.u with root as the second argument.
   */
  @NonNull
  public final RadioGroup rgRating;

  @NonNull
  public final RelativeLayout rlAccuracy;

  @NonNull
  public final RelativeLayout rlPercentage;

  @NonNull
  public final RelativeLayout rlPercentile;

  @NonNull
  public final RelativeLayout rlRank;

  @NonNull
  public final RelativeLayout rlTimeTaken;

  /**
   * rvFriendLeaderBoard, rvLeaderBoard and rvSections are handed over exactly as inflated. This
   * class sets no adapter or layout manager on them.
   */
  @NonNull
  public final RecyclerView rvFriendLeaderBoard;

  @NonNull
  public final RecyclerView rvLeaderBoard;

  @NonNull
  public final RecyclerView rvSections;

  /**
   * A SeekBarBinding built from the seekBar section. Its SeekBar widget comes from the lowercase
   * id seekbar, checked under that section, while the section view itself uses the id seekBar. The
   * two ids differ only in case.
   */
  @NonNull
  public final SeekBarBinding seekBar;

  @NonNull
  public final View separator;

  /**
   * Filled from the view checked with ResourceIds.separator1. No id is named separatorSecond, so
   * renaming either the id or the field needs both places kept in step.
   */
  @NonNull
  public final View separatorSecond;

  /**
   * Built through RatingFeedbackBinding.bind from the starRating section view. Only the section
   * view's presence is checked in this class.
   */
  @NonNull
  public final RatingFeedbackBinding starRating;

  /**
   * Set from the call that passes root with ResourceIds.tvAccuracy. The same id is also checked
   * under the barChart section, and that result goes into barChartLayout, not into this field.
   */
  @NonNull
  public final TextView tvAccuracy;

  @NonNull
  public final TextView tvAnalysis;

  @NonNull
  public final TextView tvAttemptPerc;

  @NonNull
  public final TextView tvAverageAccuracy;

  @NonNull
  public final TextView tvAverageAttemptPerc;

  @NonNull
  public final TextView tvAveragePercentage;

  @NonNull
  public final TextView tvAveragePercentile;

  @NonNull
  public final TextView tvAverageTimeTaken;

  @NonNull
  public final TextView tvCorrectPercentage;

  @NonNull
  public final TextView tvFeedbackTitle;

  @NonNull
  public final TextView tvIncorrectPercentage;

  @NonNull
  public final TextView tvMarksvsRank;

  @NonNull
  public final TextView tvPercentage;

  @NonNull
  public final TextView tvPercentile;

  @NonNull
  public final TextView tvPmonthPrice;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvSections;

  @NonNull
  public final TextView tvShareScore;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvSuggestionHeader;

  @NonNull
  public final TextView tvSuggestionText;

  @NonNull
  public final TextView tvTimeTaken;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalScore;

  @NonNull
  public final TextView tvUnattemptedPercentage;

  @NonNull
  public final TextView tvViewSolution;

  /**
   * An UnlockAnswersBinding built from the section cast to ConstraintLayout, the tvUnlockReattempt
   * TextView and a variant tag. It is the last section checked before inflate returns.
   */
  @NonNull
  public final UnlockAnswersBinding unlockAnswers;

  public QuizScoreBinding(@NonNull RelativeLayout rootView, @NonNull ImageView IVinfo,
      @NonNull RelativeLayout LLattemptInst, @NonNull BarChartBinding barChartLayout,
      @NonNull CardView cvAnalysis, @NonNull CardView cvChallenge,
      @NonNull CardView cvIncorrectQuestionsTest, @NonNull View emptySpace,
      @NonNull EditText etComment, @NonNull ImageView ivAccuracy, @NonNull ImageView ivAdImage,
      @NonNull ImageView ivAttemptPerc, @NonNull RoundedImageView ivCourseImage,
      @NonNull ImageView ivPercentage, @NonNull ImageView ivPercentile,
      @NonNull ImageView ivRankImage, @NonNull ImageView ivSuggestionIcon,
      @NonNull ImageView ivTimeTaken, @NonNull ImageView ivWatermark,
      @NonNull LearnEarnBannerBinding lLearnEarnBanner, @NonNull UpNextBinding lUpNext1,
      @NonNull UpNextBinding lUpNext2,
      @NonNull ChartLayoutBinding lineChart, @NonNull LinearLayout llAttemptAgain,
      @NonNull LinearLayout llComment, @NonNull ComparisonBinding llComparison,
      @NonNull ConstraintLayout llContinueLearning,
      @NonNull CorrectAnswerBinding llCorrectAnswer, @NonNull EasyMediumBinding llEasyMedium,
      @NonNull LinearLayout llFeedback, @NonNull LinearLayout llFriendLeaderBoard,
      @NonNull LinearLayout llLeaderBoard, @NonNull LinearLayout llMainLayout,
      @NonNull UpNextBinding llNext3,
      @NonNull ConstraintLayout llPremiumPrice, @NonNull ScholarshipBinding llScholarship,
      @NonNull LinearLayout llViewDetailedAnalysis, @NonNull NestedScrollView mScroll,
      @NonNull MarksScoredBinding marksScored, @NonNull PlaceholderBinding placeholder,
      @NonNull PracticeIncorrectBinding practiceIncorrect, @NonNull ChartLayoutBinding rating,
      @NonNull ReattemptTestBinding reattemptTest, @NonNull ReattemptButtonBinding reattemptTest1,
      @NonNull ReattemptButtonBinding reattemptTest2, @NonNull RadioGroup rgRating,
      @NonNull RelativeLayout rlAccuracy, @NonNull RelativeLayout rlPercentage,
      @NonNull RelativeLayout rlPercentile, @NonNull RelativeLayout rlRank,
      @NonNull RelativeLayout rlTimeTaken, @NonNull RecyclerView rvFriendLeaderBoard,
      @NonNull RecyclerView rvLeaderBoard, @NonNull RecyclerView rvSections,
      @NonNull SeekBarBinding seekBar, @NonNull View separator, @NonNull View separatorSecond,
      @NonNull RatingFeedbackBinding starRating, @NonNull TextView tvAccuracy,
      @NonNull TextView tvAnalysis, @NonNull TextView tvAttemptPerc,
      @NonNull TextView tvAverageAccuracy, @NonNull TextView tvAverageAttemptPerc,
      @NonNull TextView tvAveragePercentage, @NonNull TextView tvAveragePercentile,
      @NonNull TextView tvAverageTimeTaken, @NonNull TextView tvCorrectPercentage,
      @NonNull TextView tvFeedbackTitle, @NonNull TextView tvIncorrectPercentage,
      @NonNull TextView tvMarksvsRank, @NonNull TextView tvPercentage,
      @NonNull TextView tvPercentile, @NonNull TextView tvPmonthPrice, @NonNull TextView tvRank,
      @NonNull TextView tvSections, @NonNull TextView tvShareScore, @NonNull TextView tvSubmit,
      @NonNull TextView tvSuggestionHeader, @NonNull TextView tvSuggestionText,
      @NonNull TextView tvTimeTaken, @NonNull TextView tvTitle, @NonNull TextView tvTotalScore,
      @NonNull TextView tvUnattemptedPercentage, @NonNull TextView tvViewSolution,
      @NonNull UnlockAnswersBinding unlockAnswers) {
    this.rootView = rootView;
    this.IVinfo = IVinfo;
    this.LLattemptInst = LLattemptInst;
    this.barChartLayout = barChartLayout;
    this.cvAnalysis = cvAnalysis;
    this.cvChallenge = cvChallenge;
    this.cvIncorrectQuestionsTest = cvIncorrectQuestionsTest;
    this.emptySpace = emptySpace;
    this.etComment = etComment;
    this.ivAccuracy = ivAccuracy;
    this.ivAdImage = ivAdImage;
    this.ivAttemptPerc = ivAttemptPerc;
    this.ivCourseImage = ivCourseImage;
    this.ivPercentage = ivPercentage;
    this.ivPercentile = ivPercentile;
    this.ivRankImage = ivRankImage;
    this.ivSuggestionIcon = ivSuggestionIcon;
    this.ivTimeTaken = ivTimeTaken;
    this.ivWatermark = ivWatermark;
    this.lLearnEarnBanner = lLearnEarnBanner;
    this.lUpNext1 = lUpNext1;
    this.lUpNext2 = lUpNext2;
    this.lineChart = lineChart;
    this.llAttemptAgain = llAttemptAgain;
    this.llComment = llComment;
    this.llComparison = llComparison;
    this.llContinueLearning = llContinueLearning;
    this.llCorrectAnswer = llCorrectAnswer;
    this.llEasyMedium = llEasyMedium;
    this.llFeedback = llFeedback;
    this.llFriendLeaderBoard = llFriendLeaderBoard;
    this.llLeaderBoard = llLeaderBoard;
    this.llMainLayout = llMainLayout;
    this.llNext3 = llNext3;
    this.llPremiumPrice = llPremiumPrice;
    this.llScholarship = llScholarship;
    this.llViewDetailedAnalysis = llViewDetailedAnalysis;
    this.mScroll = mScroll;
    this.marksScored = marksScored;
    this.placeholder = placeholder;
    this.practiceIncorrect = practiceIncorrect;
    this.rating = rating;
    this.reattemptTest = reattemptTest;
    this.reattemptTest1 = reattemptTest1;
    this.reattemptTest2 = reattemptTest2;
    this.rgRating = rgRating;
    this.rlAccuracy = rlAccuracy;
    this.rlPercentage = rlPercentage;
    this.rlPercentile = rlPercentile;
    this.rlRank = rlRank;
    this.rlTimeTaken = rlTimeTaken;
    this.rvFriendLeaderBoard = rvFriendLeaderBoard;
    this.rvLeaderBoard = rvLeaderBoard;
    this.rvSections = rvSections;
    this.seekBar = seekBar;
    this.separator = separator;
    this.separatorSecond = separatorSecond;
    this.starRating = starRating;
    this.tvAccuracy = tvAccuracy;
    this.tvAnalysis = tvAnalysis;
    this.tvAttemptPerc = tvAttemptPerc;
    this.tvAverageAccuracy = tvAverageAccuracy;
    this.tvAverageAttemptPerc = tvAverageAttemptPerc;
    this.tvAveragePercentage = tvAveragePercentage;
    this.tvAveragePercentile = tvAveragePercentile;
    this.tvAverageTimeTaken = tvAverageTimeTaken;
    this.tvCorrectPercentage = tvCorrectPercentage;
    this.tvFeedbackTitle = tvFeedbackTitle;
    this.tvIncorrectPercentage = tvIncorrectPercentage;
    this.tvMarksvsRank = tvMarksvsRank;
    this.tvPercentage = tvPercentage;
    this.tvPercentile = tvPercentile;
    this.tvPmonthPrice = tvPmonthPrice;
    this.tvRank = tvRank;
    this.tvSections = tvSections;
    this.tvShareScore = tvShareScore;
    this.tvSubmit = tvSubmit;
    this.tvSuggestionHeader = tvSuggestionHeader;
    this.tvSuggestionText = tvSuggestionText;
    this.tvTimeTaken = tvTimeTaken;
    this.tvTitle = tvTitle;
    this.tvTotalScore = tvTotalScore;
    this.tvUnattemptedPercentage = tvUnattemptedPercentage;
    this.tvViewSolution = tvViewSolution;
    this.unlockAnswers = unlockAnswers;
  }

  /**
   * Implements ViewBinding by returning the stored root reference. Repeated calls return the same
   * RelativeLayout and never create or re-inflate views.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Builds the whole binding in one pass. It either returns a binding in which every field refers
   * to a present view or section, or it throws. It never returns a partly filled object.
   */
  @NonNull
  public static QuizScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // With attachToRoot set to false, the root is not added to parent, and the caller must attach
    // getRoot() itself. parent may be null; the inflater then has no container from which to build
    // layout params for the root.
    View root = inflater.inflate(LayoutIds.fragment_quiz_score, parent, false);
    // Assigned just before each d.u call. When the labeled block is left early, id therefore still
    // holds the id whose result was null, and the message after the block depends on this
    // ordering.
    int id;
    // view that was searched for the current id, used to name a missing one
    View lookupRoot = root;
    // Every null result runs break missingId, which skips all later checks and the return and
    // lands on the exception code. The block ends with a return, so the code after it runs only on
    // failure. For example, if the result for llFeedback is null: checks pass through
    // llEasyMedium, lookupRoot is back to root, id equals ResourceIds.llFeedback, and control
    // jumps past the remaining ids.
    missingId: {
      id = ResourceIds.IVinfo;
      // The cast applies to the result of d.u. Casting null succeeds in Java, so the null test
      // after it is what reports an absent view. A present view of another type throws
      // ClassCastException on this line instead.
      ImageView IVinfo = (ImageView) d.u(id, root);
      if (IVinfo == null) {
        break missingId;
      }

      id = ResourceIds.LLattemptInst;
      RelativeLayout LLattemptInst = (RelativeLayout) d.u(id, root);
      if (LLattemptInst == null) {
        break missingId;
      }

      // Kept as a plain View so it can serve as the second argument for its children's checks.
      // Only after all of them pass is it cast to ConstraintLayout as the root of BarChartBinding.
      id = ResourceIds.barChart;
      View barChart = d.u(id, root);
      if (barChart == null) {
        break missingId;
      }
      // Until the reset below, lookupRoot points at the bar chart section. A failure among its
      // children then builds the message from this view's resources, keeping lookupRoot paired
      // with the view the failed id was checked under.
      lookupRoot = barChart;
      id = ResourceIds.accuracyChart;
      BarChart accuracyChart = (BarChart) d.u(id, barChart);
      if (accuracyChart == null) {
        break missingId;
      }
      id = ResourceIds.clFilters;
      ConstraintLayout clFilters = (ConstraintLayout) d.u(id, barChart);
      if (clFilters == null) {
        break missingId;
      }
      id = ResourceIds.cvAccuracyChart;
      CardView barChartCvAccuracyChart = (CardView) d.u(id, barChart);
      if (barChartCvAccuracyChart == null) {
        break missingId;
      }
      // ResourceIds.tvAccuracy, tvAttempt, tvCorrect and tvIncorrect reappear later with other
      // second arguments: root, practiceIncorrect and marksScored. These calls pass barChart, and
      // their results end up only in BarChartBinding.
      id = ResourceIds.tvAccuracy;
      TextView barChartTvAccuracy = (TextView) d.u(id, barChart);
      if (barChartTvAccuracy == null) {
        break missingId;
      }
      id = ResourceIds.tvAttempt;
      TextView barChartTvAttempt = (TextView) d.u(id, barChart);
      if (barChartTvAttempt == null) {
        break missingId;
      }
      id = ResourceIds.tvCorrect;
      TextView barChartTvCorrect = (TextView) d.u(id, barChart);
      if (barChartTvCorrect == null) {
        break missingId;
      }
      id = ResourceIds.tvIncorrect;
      TextView barChartTvIncorrect = (TextView) d.u(id, barChart);
      if (barChartTvIncorrect == null) {
        break missingId;
      }
      id = ResourceIds.tvLabel;
      TextView barChartTvLabel = (TextView) d.u(id, barChart);
      if (barChartTvLabel == null) {
        break missingId;
      }
      id = ResourceIds.tvLabel1;
      TextView barChartTvLabel1 = (TextView) d.u(id, barChart);
      if (barChartTvLabel1 == null) {
        break missingId;
      }
      id = ResourceIds.tvScore;
      TextView barChartTvScore = (TextView) d.u(id, barChart);
      if (barChartTvScore == null) {
        break missingId;
      }
      id = ResourceIds.tvScoreComp;
      TextView barChartTvScoreComp = (TextView) d.u(id, barChart);
      if (barChartTvScoreComp == null) {
        break missingId;
      }
      id = ResourceIds.tvTime;
      TextView barChartTvTime = (TextView) d.u(id, barChart);
      if (barChartTvTime == null) {
        break missingId;
      }
      // Nine TextView arguments sit side by side here, so the compiler cannot catch two of them
      // swapped. The order must match the BarChartBinding constructor, and a swap would put text
      // into the wrong widget without any error.
      BarChartBinding barChartBinding = new BarChartBinding((ConstraintLayout) barChart,
          accuracyChart, clFilters, barChartTvAccuracy, barChartTvAttempt, barChartTvCorrect,
          barChartTvIncorrect, barChartTvLabel, barChartTvLabel1, barChartTvScore,
          barChartTvScoreComp, barChartTvTime);
      // Reset because the next checks pass root. Without the reset, a failure on cvAnalysis would
      // be reported through the bar chart section view.
      lookupRoot = root;

      id = ResourceIds.cvAnalysis;
      CardView cvAnalysis = (CardView) d.u(id, root);
      if (cvAnalysis == null) {
        break missingId;
      }

      id = ResourceIds.cvChallenge;
      CardView cvChallenge = (CardView) d.u(id, root);
      if (cvChallenge == null) {
        break missingId;
      }

      id = ResourceIds.cvIncorrectQuestionsTest;
      CardView cvIncorrectQuestionsTest = (CardView) d.u(id, root);
      if (cvIncorrectQuestionsTest == null) {
        break missingId;
      }

      id = ResourceIds.cvViewSolutions;
      CardView cvViewSolutions = (CardView) d.u(id, root);
      if (cvViewSolutions == null) {
        break missingId;
      }

      id = ResourceIds.emptySpace;
      View emptySpace = d.u(id, root);
      if (emptySpace == null) {
        break missingId;
      }

      id = ResourceIds.etComment;
      EditText etComment = (EditText) d.u(id, root);
      if (etComment == null) {
        break missingId;
      }

      id = ResourceIds.infinityOld;
      View infinityOld = d.u(id, root);
      if (infinityOld == null) {
        break missingId;
      }
      InfinityOldBinding.bind(infinityOld);

      id = ResourceIds.ivAccuracy;
      ImageView ivAccuracy = (ImageView) d.u(id, root);
      if (ivAccuracy == null) {
        break missingId;
      }

      id = ResourceIds.ivAdImage;
      ImageView ivAdImage = (ImageView) d.u(id, root);
      if (ivAdImage == null) {
        break missingId;
      }

      id = ResourceIds.ivAttemptPerc;
      ImageView ivAttemptPerc = (ImageView) d.u(id, root);
      if (ivAttemptPerc == null) {
        break missingId;
      }

      // The second RoundedImageView cast site. Changing the layout's element type to a plain
      // ImageView would make this line throw before the null test.
      id = ResourceIds.ivCourseImage;
      RoundedImageView ivCourseImage = (RoundedImageView) d.u(id, root);
      if (ivCourseImage == null) {
        break missingId;
      }

      id = ResourceIds.ivPercentage;
      ImageView ivPercentage = (ImageView) d.u(id, root);
      if (ivPercentage == null) {
        break missingId;
      }

      id = ResourceIds.ivPercentile;
      ImageView ivPercentile = (ImageView) d.u(id, root);
      if (ivPercentile == null) {
        break missingId;
      }

      id = ResourceIds.ivRankImage;
      ImageView ivRankImage = (ImageView) d.u(id, root);
      if (ivRankImage == null) {
        break missingId;
      }

      id = ResourceIds.ivSuggestionIcon;
      ImageView ivSuggestionIcon = (ImageView) d.u(id, root);
      if (ivSuggestionIcon == null) {
        break missingId;
      }

      id = ResourceIds.ivTimeTaken;
      ImageView ivTimeTaken = (ImageView) d.u(id, root);
      if (ivTimeTaken == null) {
        break missingId;
      }

      id = ResourceIds.ivWatermark;
      ImageView ivWatermark = (ImageView) d.u(id, root);
      if (ivWatermark == null) {
        break missingId;
      }

      id = ResourceIds.lLearnEarnBanner;
      View lLearnEarnBanner = d.u(id, root);
      if (lLearnEarnBanner == null) {
        break missingId;
      }
      // lookupRoot is not changed around this bind call, because bind receives the section view
      // directly. The null test above covers only the section view itself.
      LearnEarnBannerBinding lLearnEarnBannerBinding = LearnEarnBannerBinding.bind(lLearnEarnBanner);

      id = ResourceIds.lUpNext1;
      View lUpNext1 = d.u(id, root);
      if (lUpNext1 == null) {
        break missingId;
      }
      // The same bind method serves lUpNext1, lUpNext2 and llNext3. Each call gets its own section
      // view, so the three results hold different widgets.
      UpNextBinding lUpNext1Binding = UpNextBinding.bind(lUpNext1);

      id = ResourceIds.lUpNext2;
      View lUpNext2 = d.u(id, root);
      if (lUpNext2 == null) {
        break missingId;
      }
      UpNextBinding lUpNext2Binding = UpNextBinding.bind(lUpNext2);

      id = ResourceIds.lineChart;
      View lineChart = d.u(id, root);
      if (lineChart == null) {
        break missingId;
      }
      // Switches lookupRoot to the line chart section for its four child checks. It is restored to
      // root after ChartLayoutBinding is built.
      lookupRoot = lineChart;
      // ResourceIds.cvAccuracyChart was already checked with barChart as the second argument. Here
      // it is checked again with lineChart, so inflate succeeds only when both checks return
      // non-null.
      id = ResourceIds.cvAccuracyChart;
      CardView lineChartCvAccuracyChart = (CardView) d.u(id, lineChart);
      if (lineChartCvAccuracyChart == null) {
        break missingId;
      }
      id = ResourceIds.percentageChart;
      LineChart percentageChart = (LineChart) d.u(id, lineChart);
      if (percentageChart == null) {
        break missingId;
      }
      id = ResourceIds.tvMarksDistribution;
      TextView tvMarksDistribution = (TextView) d.u(id, lineChart);
      if (tvMarksDistribution == null) {
        break missingId;
      }
      id = ResourceIds.vvBarChart;
      View vvBarChart = d.u(id, lineChart);
      if (vvBarChart == null) {
        break missingId;
      }
      // the last argument is the variant tag of the shared binding class
      ChartLayoutBinding lineChartBinding = new ChartLayoutBinding((ConstraintLayout) lineChart,
          percentageChart, vvBarChart, 4);
      // Restores root for the llAttemptAgain and llComment checks that follow. Leaving lineChart
      // here would attach later root-level failures to the wrong view.
      lookupRoot = root;

      id = ResourceIds.llAttemptAgain;
      LinearLayout llAttemptAgain = (LinearLayout) d.u(id, root);
      if (llAttemptAgain == null) {
        break missingId;
      }

      id = ResourceIds.llComment;
      LinearLayout llComment = (LinearLayout) d.u(id, root);
      if (llComment == null) {
        break missingId;
      }

      // The comparison section is checked as a plain View first. Its cast to LinearLayout happens
      // only after all eighteen children pass.
      id = ResourceIds.llComparison;
      View llComparison = d.u(id, root);
      if (llComparison == null) {
        break missingId;
      }
      // The checks run metric by metric, each in the order Avg, Topper, You. This order is
      // repeated in the ComparisonBinding argument list below.
      lookupRoot = llComparison;
      id = ResourceIds.tvAccuracyAvg;
      TextView tvAccuracyAvg = (TextView) d.u(id, llComparison);
      if (tvAccuracyAvg == null) {
        break missingId;
      }
      id = ResourceIds.tvAccuracyTopper;
      TextView tvAccuracyTopper = (TextView) d.u(id, llComparison);
      if (tvAccuracyTopper == null) {
        break missingId;
      }
      id = ResourceIds.tvAccuracyYou;
      TextView tvAccuracyYou = (TextView) d.u(id, llComparison);
      if (tvAccuracyYou == null) {
        break missingId;
      }
      id = ResourceIds.tvCorrectAvg;
      TextView tvCorrectAvg = (TextView) d.u(id, llComparison);
      if (tvCorrectAvg == null) {
        break missingId;
      }
      id = ResourceIds.tvCorrectTopper;
      TextView tvCorrectTopper = (TextView) d.u(id, llComparison);
      if (tvCorrectTopper == null) {
        break missingId;
      }
      id = ResourceIds.tvCorrectYou;
      TextView tvCorrectYou = (TextView) d.u(id, llComparison);
      if (tvCorrectYou == null) {
        break missingId;
      }
      id = ResourceIds.tvIncorrectAvg;
      TextView tvIncorrectAvg = (TextView) d.u(id, llComparison);
      if (tvIncorrectAvg == null) {
        break missingId;
      }
      id = ResourceIds.tvIncorrectTopper;
      TextView tvIncorrectTopper = (TextView) d.u(id, llComparison);
      if (tvIncorrectTopper == null) {
        break missingId;
      }
      id = ResourceIds.tvIncorrectYou;
      TextView tvIncorrectYou = (TextView) d.u(id, llComparison);
      if (tvIncorrectYou == null) {
        break missingId;
      }
      id = ResourceIds.tvMarksAvg;
      TextView tvMarksAvg = (TextView) d.u(id, llComparison);
      if (tvMarksAvg == null) {
        break missingId;
      }
      id = ResourceIds.tvMarksTopper;
      TextView tvMarksTopper = (TextView) d.u(id, llComparison);
      if (tvMarksTopper == null) {
        break missingId;
      }
      id = ResourceIds.tvMarksYou;
      TextView tvMarksYou = (TextView) d.u(id, llComparison);
      if (tvMarksYou == null) {
        break missingId;
      }
      id = ResourceIds.tvTimePerQAvg;
      TextView tvTimePerQAvg = (TextView) d.u(id, llComparison);
      if (tvTimePerQAvg == null) {
        break missingId;
      }
      id = ResourceIds.tvTimePerQTopper;
      TextView tvTimePerQTopper = (TextView) d.u(id, llComparison);
      if (tvTimePerQTopper == null) {
        break missingId;
      }
      id = ResourceIds.tvTimePerQYou;
      TextView tvTimePerQYou = (TextView) d.u(id, llComparison);
      if (tvTimePerQYou == null) {
        break missingId;
      }
      id = ResourceIds.tvUnAnsweredAvg;
      TextView tvUnAnsweredAvg = (TextView) d.u(id, llComparison);
      if (tvUnAnsweredAvg == null) {
        break missingId;
      }
      id = ResourceIds.tvUnAnsweredTopper;
      TextView tvUnAnsweredTopper = (TextView) d.u(id, llComparison);
      if (tvUnAnsweredTopper == null) {
        break missingId;
      }
      id = ResourceIds.tvUnAnsweredYou;
      TextView tvUnAnsweredYou = (TextView) d.u(id, llComparison);
      if (tvUnAnsweredYou == null) {
        break missingId;
      }
      // All eighteen arguments after the root are TextViews, so transposing two, for example the
      // Avg and Topper of one metric, compiles and silently shows values in the wrong column.
      ComparisonBinding llComparisonBinding = new ComparisonBinding((LinearLayout) llComparison,
          tvAccuracyAvg, tvAccuracyTopper, tvAccuracyYou, tvCorrectAvg, tvCorrectTopper,
          tvCorrectYou, tvIncorrectAvg, tvIncorrectTopper, tvIncorrectYou, tvMarksAvg,
          tvMarksTopper, tvMarksYou, tvTimePerQAvg, tvTimePerQTopper, tvTimePerQYou,
          tvUnAnsweredAvg, tvUnAnsweredTopper, tvUnAnsweredYou);
      // Back to root for llContinueLearning and llCorrectAnswer. The latter is bound through
      // CorrectAnswerBinding.bind without moving lookupRoot.
      lookupRoot = root;

      id = ResourceIds.llContinueLearning;
      ConstraintLayout llContinueLearning = (ConstraintLayout) d.u(id, root);
      if (llContinueLearning == null) {
        break missingId;
      }

      id = ResourceIds.llCorrectAnswer;
      View llCorrectAnswer = d.u(id, root);
      if (llCorrectAnswer == null) {
        break missingId;
      }
      // Only the presence of llCorrectAnswer is checked here. The CorrectAnswerBinding comes
      // entirely from its static bind on that view.
      CorrectAnswerBinding llCorrectAnswerBinding = CorrectAnswerBinding.bind(llCorrectAnswer);

      id = ResourceIds.llEasyMedium;
      View llEasyMedium = d.u(id, root);
      if (llEasyMedium == null) {
        break missingId;
      }
      // Points lookupRoot at the difficulty section. Its three ConstraintLayouts, three progress
      // indicators and six TextViews are all checked with llEasyMedium as the second argument.
      lookupRoot = llEasyMedium;
      id = ResourceIds.clEasy;
      ConstraintLayout clEasy = (ConstraintLayout) d.u(id, llEasyMedium);
      if (clEasy == null) {
        break missingId;
      }
      id = ResourceIds.clHard;
      ConstraintLayout clHard = (ConstraintLayout) d.u(id, llEasyMedium);
      if (clHard == null) {
        break missingId;
      }
      id = ResourceIds.clMedium;
      ConstraintLayout clMedium = (ConstraintLayout) d.u(id, llEasyMedium);
      if (clMedium == null) {
        break missingId;
      }
      // Three LinearProgressIndicator casts follow. Each needs the Material progress indicator
      // class in the layout, or a ClassCastException is thrown before the null test.
      id = ResourceIds.lpiEasyHard;
      LinearProgressIndicator lpiEasyHard = (LinearProgressIndicator) d.u(id, llEasyMedium);
      if (lpiEasyHard == null) {
        break missingId;
      }
      id = ResourceIds.lpiEasyMedium;
      LinearProgressIndicator lpiEasyMedium = (LinearProgressIndicator) d.u(id, llEasyMedium);
      if (lpiEasyMedium == null) {
        break missingId;
      }
      id = ResourceIds.lpiEasyProgress;
      LinearProgressIndicator lpiEasyProgress = (LinearProgressIndicator) d.u(id, llEasyMedium);
      if (lpiEasyProgress == null) {
        break missingId;
      }
      id = ResourceIds.tvEasy;
      TextView tvEasy = (TextView) d.u(id, llEasyMedium);
      if (tvEasy == null) {
        break missingId;
      }
      id = ResourceIds.tvHard;
      TextView tvHard = (TextView) d.u(id, llEasyMedium);
      if (tvHard == null) {
        break missingId;
      }
      id = ResourceIds.tvMarksEasy;
      TextView tvMarksEasy = (TextView) d.u(id, llEasyMedium);
      if (tvMarksEasy == null) {
        break missingId;
      }
      id = ResourceIds.tvMarksHard;
      TextView tvMarksHard = (TextView) d.u(id, llEasyMedium);
      if (tvMarksHard == null) {
        break missingId;
      }
      id = ResourceIds.tvMarksMedium;
      TextView tvMarksMedium = (TextView) d.u(id, llEasyMedium);
      if (tvMarksMedium == null) {
        break missingId;
      }
      id = ResourceIds.tvMedium;
      TextView tvMedium = (TextView) d.u(id, llEasyMedium);
      if (tvMedium == null) {
        break missingId;
      }
      // The section root is cast to LinearLayout, and the twelve children follow in the same order
      // in which they were checked.
      EasyMediumBinding llEasyMediumBinding = new EasyMediumBinding((LinearLayout) llEasyMedium,
          clEasy, clHard, clMedium, lpiEasyHard, lpiEasyMedium, lpiEasyProgress, tvEasy, tvHard,
          tvMarksEasy, tvMarksHard, tvMarksMedium, tvMedium);
      // Reset before the remaining root-level containers such as llFeedback and llLeaderBoard.
      lookupRoot = root;

      id = ResourceIds.llFeedback;
      LinearLayout llFeedback = (LinearLayout) d.u(id, root);
      if (llFeedback == null) {
        break missingId;
      }

      id = ResourceIds.llFriendLeaderBoard;
      LinearLayout llFriendLeaderBoard = (LinearLayout) d.u(id, root);
      if (llFriendLeaderBoard == null) {
        break missingId;
      }

      id = ResourceIds.llInfinityBanner;
      View llInfinityBanner = d.u(id, root);
      if (llInfinityBanner == null) {
        break missingId;
      }
      InfinityBannerBinding.bind(llInfinityBanner);

      id = ResourceIds.llLeaderBoard;
      LinearLayout llLeaderBoard = (LinearLayout) d.u(id, root);
      if (llLeaderBoard == null) {
        break missingId;
      }

      id = ResourceIds.llMainLayout;
      LinearLayout llMainLayout = (LinearLayout) d.u(id, root);
      if (llMainLayout == null) {
        break missingId;
      }

      id = ResourceIds.llNext3;
      View llNext3 = d.u(id, root);
      if (llNext3 == null) {
        break missingId;
      }
      // The third UpNextBinding, made the same way as lUpNext1 and lUpNext2 but from the llNext3
      // section view.
      UpNextBinding llNext3Binding = UpNextBinding.bind(llNext3);

      id = ResourceIds.llPremiumPrice;
      ConstraintLayout llPremiumPrice = (ConstraintLayout) d.u(id, root);
      if (llPremiumPrice == null) {
        break missingId;
      }

      id = ResourceIds.llScholarship;
      View llScholarship = d.u(id, root);
      if (llScholarship == null) {
        break missingId;
      }
      // The scholarship section's children are checked under llScholarship. A failure on ivScolar,
      // tvheading or tvheading2 is reported through this view.
      lookupRoot = llScholarship;
      id = ResourceIds.ivScolar;
      ImageView ivScolar = (ImageView) d.u(id, llScholarship);
      if (ivScolar == null) {
        break missingId;
      }
      id = ResourceIds.tvheading;
      TextView tvheading = (TextView) d.u(id, llScholarship);
      if (tvheading == null) {
        break missingId;
      }
      id = ResourceIds.tvheading2;
      TextView tvheading2 = (TextView) d.u(id, llScholarship);
      if (tvheading2 == null) {
        break missingId;
      }
      ScholarshipBinding llScholarshipBinding = new ScholarshipBinding(
          (ConstraintLayout) llScholarship, ivScolar);
      // Restores root for the llViewDetailedAnalysis, lll, lrViewPlan, mCardView and mScroll
      // checks.
      lookupRoot = root;

      id = ResourceIds.llViewDetailedAnalysis;
      LinearLayout llViewDetailedAnalysis = (LinearLayout) d.u(id, root);
      if (llViewDetailedAnalysis == null) {
        break missingId;
      }

      id = ResourceIds.lll;
      LinearLayout lll = (LinearLayout) d.u(id, root);
      if (lll == null) {
        break missingId;
      }

      id = ResourceIds.lrViewPlan;
      LinearLayout lrViewPlan = (LinearLayout) d.u(id, root);
      if (lrViewPlan == null) {
        break missingId;
      }

      id = ResourceIds.mCardView;
      CardView mCardView = (CardView) d.u(id, root);
      if (mCardView == null) {
        break missingId;
      }

      id = ResourceIds.mScroll;
      NestedScrollView mScroll = (NestedScrollView) d.u(id, root);
      if (mScroll == null) {
        break missingId;
      }

      id = ResourceIds.marksScored;
      View marksScored = d.u(id, root);
      if (marksScored == null) {
        break missingId;
      }
      // Points lookupRoot at the marks section. Ten children follow, starting with a ProgressBar
      // whose cast fails if the layout uses another widget class.
      lookupRoot = marksScored;
      id = ResourceIds.progressBar;
      ProgressBar progressBar = (ProgressBar) d.u(id, marksScored);
      if (progressBar == null) {
        break missingId;
      }
      id = ResourceIds.tv1;
      TextView tv1 = (TextView) d.u(id, marksScored);
      if (tv1 == null) {
        break missingId;
      }
      // ResourceIds.tvCorrect and tvIncorrect were already checked under barChart. Here they are
      // checked under marksScored, so each section must contain its own copy.
      id = ResourceIds.tvCorrect;
      TextView tvCorrect = (TextView) d.u(id, marksScored);
      if (tvCorrect == null) {
        break missingId;
      }
      id = ResourceIds.tvCorrectCount;
      TextView tvCorrectCount = (TextView) d.u(id, marksScored);
      if (tvCorrectCount == null) {
        break missingId;
      }
      id = ResourceIds.tvIncorrect;
      TextView tvIncorrect = (TextView) d.u(id, marksScored);
      if (tvIncorrect == null) {
        break missingId;
      }
      id = ResourceIds.tvIncorrectCount;
      TextView tvIncorrectCount = (TextView) d.u(id, marksScored);
      if (tvIncorrectCount == null) {
        break missingId;
      }
      id = ResourceIds.tvMarks;
      TextView tvMarks = (TextView) d.u(id, marksScored);
      if (tvMarks == null) {
        break missingId;
      }
      id = ResourceIds.tvTotalMarks;
      TextView tvTotalMarks = (TextView) d.u(id, marksScored);
      if (tvTotalMarks == null) {
        break missingId;
      }
      id = ResourceIds.tvUnattempt;
      TextView tvUnattempt = (TextView) d.u(id, marksScored);
      if (tvUnattempt == null) {
        break missingId;
      }
      id = ResourceIds.tvUnattemptCount;
      TextView tvUnattemptCount = (TextView) d.u(id, marksScored);
      if (tvUnattemptCount == null) {
        break missingId;
      }
      // The section root must be a ConstraintLayout. The ProgressBar comes first, then five
      // TextViews in the constructor's order, which differs from the alphabetical order of the
      // checks only in which ids are passed.
      MarksScoredBinding marksScoredBinding = new MarksScoredBinding((ConstraintLayout) marksScored,
          progressBar, tvCorrectCount, tvIncorrectCount, tvMarks, tvTotalMarks, tvUnattemptCount);
      // Reset before pbPercentage and placeholder, which are checked with root as the second
      // argument.
      lookupRoot = root;

      id = ResourceIds.pbPercentage;
      ProgressBar pbPercentage = (ProgressBar) d.u(id, root);
      if (pbPercentage == null) {
        break missingId;
      }

      id = ResourceIds.placeholder;
      View placeholder = d.u(id, root);
      if (placeholder == null) {
        break missingId;
      }
      // placeholder is bound through PlaceholderBinding.bind. As with the other bind calls,
      // lookupRoot stays at root.
      PlaceholderBinding placeholderBinding = PlaceholderBinding.bind(placeholder);

      id = ResourceIds.practiceIncorrect;
      View practiceIncorrect = d.u(id, root);
      if (practiceIncorrect == null) {
        break missingId;
      }
      // Points lookupRoot at the practice section for its four children, including a second use of
      // ResourceIds.tvAttempt.
      lookupRoot = practiceIncorrect;
      id = ResourceIds.incorrectQuestions;
      ConstraintLayout incorrectQuestions = (ConstraintLayout) d.u(id, practiceIncorrect);
      if (incorrectQuestions == null) {
        break missingId;
      }
      id = ResourceIds.ivTarget;
      ImageView ivTarget = (ImageView) d.u(id, practiceIncorrect);
      if (ivTarget == null) {
        break missingId;
      }
      id = ResourceIds.tv2;
      TextView tv2 = (TextView) d.u(id, practiceIncorrect);
      if (tv2 == null) {
        break missingId;
      }
      // ResourceIds.tvAttempt was first checked under barChart. This call passes
      // practiceIncorrect, and its result goes to PracticeIncorrectBinding, not to
      // BarChartBinding.
      id = ResourceIds.tvAttempt;
      TextView tvAttempt = (TextView) d.u(id, practiceIncorrect);
      if (tvAttempt == null) {
        break missingId;
      }
      // the first argument is the variant tag of the shared binding class
      PracticeIncorrectBinding practiceIncorrectBinding = new PracticeIncorrectBinding(2, tvAttempt,
          (ConstraintLayout) practiceIncorrect, ivTarget);
      // Restores root before the rating section and the three RadioButtons.
      lookupRoot = root;

      id = ResourceIds.rating;
      View rating = d.u(id, root);
      if (rating == null) {
        break missingId;
      }
      // rating gets its ChartLayoutBinding from bind. lineChart used the constructor with a
      // variant tag, so the two fields can differ in how their children were checked.
      ChartLayoutBinding ratingBinding = ChartLayoutBinding.bind(rating);

      id = ResourceIds.rbAverage;
      RadioButton rbAverage = (RadioButton) d.u(id, root);
      if (rbAverage == null) {
        break missingId;
      }

      id = ResourceIds.rbExcellent;
      RadioButton rbExcellent = (RadioButton) d.u(id, root);
      if (rbExcellent == null) {
        break missingId;
      }

      id = ResourceIds.rbPoor;
      RadioButton rbPoor = (RadioButton) d.u(id, root);
      if (rbPoor == null) {
        break missingId;
      }

      // The resource id is reattempt_test, with an underscore, while the field that receives the
      // binding is reattemptTest. Search for both spellings when changing this wiring.
      id = ResourceIds.reattempt_test;
      View reattempt_test = d.u(id, root);
      if (reattempt_test == null) {
        break missingId;
      }
      ReattemptTestBinding reattemptTestBinding = ReattemptTestBinding.bind(reattempt_test);

      id = ResourceIds.reattemptTest1;
      View reattemptTest1 = d.u(id, root);
      if (reattemptTest1 == null) {
        break missingId;
      }
      // reattemptTest1 and reattemptTest2 come from separate ids but share
      // ReattemptButtonBinding.bind, giving two independent objects.
      ReattemptButtonBinding reattemptTest1Binding = ReattemptButtonBinding.bind(reattemptTest1);

      id = ResourceIds.reattemptTest2;
      View reattemptTest2 = d.u(id, root);
      if (reattemptTest2 == null) {
        break missingId;
      }
      ReattemptButtonBinding reattemptTest2Binding = ReattemptButtonBinding.bind(reattemptTest2);

      id = ResourceIds.rgRating;
      RadioGroup rgRating = (RadioGroup) d.u(id, root);
      if (rgRating == null) {
        break missingId;
      }

      id = ResourceIds.rlAccuracy;
      RelativeLayout rlAccuracy = (RelativeLayout) d.u(id, root);
      if (rlAccuracy == null) {
        break missingId;
      }

      id = ResourceIds.rlAttemptPerc;
      RelativeLayout rlAttemptPerc = (RelativeLayout) d.u(id, root);
      if (rlAttemptPerc == null) {
        break missingId;
      }

      id = ResourceIds.rlCourseItem;
      LinearLayout rlCourseItem = (LinearLayout) d.u(id, root);
      if (rlCourseItem == null) {
        break missingId;
      }

      id = ResourceIds.rlPercentage;
      RelativeLayout rlPercentage = (RelativeLayout) d.u(id, root);
      if (rlPercentage == null) {
        break missingId;
      }

      id = ResourceIds.rlPercentile;
      RelativeLayout rlPercentile = (RelativeLayout) d.u(id, root);
      if (rlPercentile == null) {
        break missingId;
      }

      id = ResourceIds.rlRank;
      RelativeLayout rlRank = (RelativeLayout) d.u(id, root);
      if (rlRank == null) {
        break missingId;
      }

      id = ResourceIds.rlTimeTaken;
      RelativeLayout rlTimeTaken = (RelativeLayout) d.u(id, root);
      if (rlTimeTaken == null) {
        break missingId;
      }

      id = ResourceIds.rvFriendLeaderBoard;
      RecyclerView rvFriendLeaderBoard = (RecyclerView) d.u(id, root);
      if (rvFriendLeaderBoard == null) {
        break missingId;
      }

      id = ResourceIds.rvLeaderBoard;
      RecyclerView rvLeaderBoard = (RecyclerView) d.u(id, root);
      if (rvLeaderBoard == null) {
        break missingId;
      }

      id = ResourceIds.rvSections;
      RecyclerView rvSections = (RecyclerView) d.u(id, root);
      if (rvSections == null) {
        break missingId;
      }

      id = ResourceIds.seekBar;
      View seekBar = d.u(id, root);
      if (seekBar == null) {
        break missingId;
      }
      // Points lookupRoot at the seekBar section for the indicator, ivScale, marks and seekbar
      // checks.
      lookupRoot = seekBar;
      id = ResourceIds.indicator;
      TextView indicator = (TextView) d.u(id, seekBar);
      if (indicator == null) {
        break missingId;
      }
      id = ResourceIds.ivScale;
      ImageView ivScale = (ImageView) d.u(id, seekBar);
      if (ivScale == null) {
        break missingId;
      }
      id = ResourceIds.marks;
      TextView marks = (TextView) d.u(id, seekBar);
      if (marks == null) {
        break missingId;
      }
      // ResourceIds.seekbar, in lowercase, names the SeekBar widget inside the section whose own
      // id is seekBar. The local name seekbarWidget keeps the two apart in this method.
      id = ResourceIds.seekbar;
      SeekBar seekbarWidget = (SeekBar) d.u(id, seekBar);
      if (seekbarWidget == null) {
        break missingId;
      }
      // The section root must be a ConstraintLayout, followed by the TextView indicator, the
      // ImageView, the marks TextView and the SeekBar, in the constructor's order.
      SeekBarBinding seekBarBinding = new SeekBarBinding((ConstraintLayout) seekBar, indicator,
          ivScale, marks, seekbarWidget);
      // Restores root for the long run of separator, starRating and TextView checks that follows.
      lookupRoot = root;

      id = ResourceIds.separator;
      View separator = d.u(id, root);
      if (separator == null) {
        break missingId;
      }

      // The view found under ResourceIds.separator1 is what the constructor stores in
      // separatorSecond.
      id = ResourceIds.separator1;
      View separator1 = d.u(id, root);
      if (separator1 == null) {
        break missingId;
      }

      id = ResourceIds.starRating;
      View starRating = d.u(id, root);
      if (starRating == null) {
        break missingId;
      }
      RatingFeedbackBinding starRatingBinding = RatingFeedbackBinding.bind(starRating);

      // This call passes root with ResourceIds.tvAccuracy, and its result becomes the tvAccuracy
      // field. The earlier call with the same id passed barChart.
      id = ResourceIds.tvAccuracy;
      TextView tvAccuracy = (TextView) d.u(id, root);
      if (tvAccuracy == null) {
        break missingId;
      }

      id = ResourceIds.tvAdSubTitle;
      TextView tvAdSubTitle = (TextView) d.u(id, root);
      if (tvAdSubTitle == null) {
        break missingId;
      }

      id = ResourceIds.tvAdTitle;
      TextView tvAdTitle = (TextView) d.u(id, root);
      if (tvAdTitle == null) {
        break missingId;
      }

      id = ResourceIds.tvAnalysis;
      TextView tvAnalysis = (TextView) d.u(id, root);
      if (tvAnalysis == null) {
        break missingId;
      }

      id = ResourceIds.tvAttemptPerc;
      TextView tvAttemptPerc = (TextView) d.u(id, root);
      if (tvAttemptPerc == null) {
        break missingId;
      }

      id = ResourceIds.tvAverageAccuracy;
      TextView tvAverageAccuracy = (TextView) d.u(id, root);
      if (tvAverageAccuracy == null) {
        break missingId;
      }

      id = ResourceIds.tvAverageAttemptPerc;
      TextView tvAverageAttemptPerc = (TextView) d.u(id, root);
      if (tvAverageAttemptPerc == null) {
        break missingId;
      }

      id = ResourceIds.tvAveragePercentage;
      TextView tvAveragePercentage = (TextView) d.u(id, root);
      if (tvAveragePercentage == null) {
        break missingId;
      }

      id = ResourceIds.tvAveragePercentile;
      TextView tvAveragePercentile = (TextView) d.u(id, root);
      if (tvAveragePercentile == null) {
        break missingId;
      }

      id = ResourceIds.tvAverageTimeTaken;
      TextView tvAverageTimeTaken = (TextView) d.u(id, root);
      if (tvAverageTimeTaken == null) {
        break missingId;
      }

      id = ResourceIds.tvChallenge;
      TextView tvChallenge = (TextView) d.u(id, root);
      if (tvChallenge == null) {
        break missingId;
      }

      id = ResourceIds.tvCorrectPercentage;
      TextView tvCorrectPercentage = (TextView) d.u(id, root);
      if (tvCorrectPercentage == null) {
        break missingId;
      }

      id = ResourceIds.tvDone;
      TextView tvDone = (TextView) d.u(id, root);
      if (tvDone == null) {
        break missingId;
      }

      id = ResourceIds.tvValmeRixInfinity;
      TextView tvValmeRixInfinity = (TextView) d.u(id, root);
      if (tvValmeRixInfinity == null) {
        break missingId;
      }

      id = ResourceIds.tvFeedbackTitle;
      TextView tvFeedbackTitle = (TextView) d.u(id, root);
      if (tvFeedbackTitle == null) {
        break missingId;
      }

      id = ResourceIds.tvIncorrectPercentage;
      TextView tvIncorrectPercentage = (TextView) d.u(id, root);
      if (tvIncorrectPercentage == null) {
        break missingId;
      }

      id = ResourceIds.tvLabelAccuracy;
      TextView tvLabelAccuracy = (TextView) d.u(id, root);
      if (tvLabelAccuracy == null) {
        break missingId;
      }

      id = ResourceIds.tvLabelAttemptPerc;
      TextView tvLabelAttemptPerc = (TextView) d.u(id, root);
      if (tvLabelAttemptPerc == null) {
        break missingId;
      }

      id = ResourceIds.tvLabelPercentage;
      TextView tvLabelPercentage = (TextView) d.u(id, root);
      if (tvLabelPercentage == null) {
        break missingId;
      }

      id = ResourceIds.tvLabelPercentile;
      TextView tvLabelPercentile = (TextView) d.u(id, root);
      if (tvLabelPercentile == null) {
        break missingId;
      }

      id = ResourceIds.tvLabelRank;
      TextView tvLabelRank = (TextView) d.u(id, root);
      if (tvLabelRank == null) {
        break missingId;
      }

      id = ResourceIds.tvLabelTimeTaken;
      TextView tvLabelTimeTaken = (TextView) d.u(id, root);
      if (tvLabelTimeTaken == null) {
        break missingId;
      }

      id = ResourceIds.tvMarksvsRank;
      TextView tvMarksvsRank = (TextView) d.u(id, root);
      if (tvMarksvsRank == null) {
        break missingId;
      }

      id = ResourceIds.tvPerMonthCost;
      TextView tvPerMonthCost = (TextView) d.u(id, root);
      if (tvPerMonthCost == null) {
        break missingId;
      }

      id = ResourceIds.tvPercentage;
      TextView tvPercentage = (TextView) d.u(id, root);
      if (tvPercentage == null) {
        break missingId;
      }

      id = ResourceIds.tvPercentile;
      TextView tvPercentile = (TextView) d.u(id, root);
      if (tvPercentile == null) {
        break missingId;
      }

      id = ResourceIds.tvPmonthPrice;
      TextView tvPmonthPrice = (TextView) d.u(id, root);
      if (tvPmonthPrice == null) {
        break missingId;
      }

      id = ResourceIds.tvPremiumHeading;
      TextView tvPremiumHeading = (TextView) d.u(id, root);
      if (tvPremiumHeading == null) {
        break missingId;
      }

      id = ResourceIds.tvRank;
      TextView tvRank = (TextView) d.u(id, root);
      if (tvRank == null) {
        break missingId;
      }

      id = ResourceIds.tvSections;
      TextView tvSections = (TextView) d.u(id, root);
      if (tvSections == null) {
        break missingId;
      }

      id = ResourceIds.tvShareScore;
      TextView tvShareScore = (TextView) d.u(id, root);
      if (tvShareScore == null) {
        break missingId;
      }

      id = ResourceIds.tvSubmit;
      TextView tvSubmit = (TextView) d.u(id, root);
      if (tvSubmit == null) {
        break missingId;
      }

      id = ResourceIds.tvSuggestionHeader;
      TextView tvSuggestionHeader = (TextView) d.u(id, root);
      if (tvSuggestionHeader == null) {
        break missingId;
      }

      id = ResourceIds.tvSuggestionText;
      TextView tvSuggestionText = (TextView) d.u(id, root);
      if (tvSuggestionText == null) {
        break missingId;
      }

      id = ResourceIds.tvTimeTaken;
      TextView tvTimeTaken = (TextView) d.u(id, root);
      if (tvTimeTaken == null) {
        break missingId;
      }

      id = ResourceIds.tvTitle;
      TextView tvTitle = (TextView) d.u(id, root);
      if (tvTitle == null) {
        break missingId;
      }

      id = ResourceIds.tvTotalScore;
      TextView tvTotalScore = (TextView) d.u(id, root);
      if (tvTotalScore == null) {
        break missingId;
      }

      id = ResourceIds.tvUnattemptedPercentage;
      TextView tvUnattemptedPercentage = (TextView) d.u(id, root);
      if (tvUnattemptedPercentage == null) {
        break missingId;
      }

      id = ResourceIds.tvViewPlans;
      TextView tvViewPlans = (TextView) d.u(id, root);
      if (tvViewPlans == null) {
        break missingId;
      }

      id = ResourceIds.tvViewSolution;
      TextView tvViewSolution = (TextView) d.u(id, root);
      if (tvViewSolution == null) {
        break missingId;
      }

      id = ResourceIds.tvViewSolutions;
      TextView tvViewSolutions = (TextView) d.u(id, root);
      if (tvViewSolutions == null) {
        break missingId;
      }

      id = ResourceIds.tvViewSolutionsLabel;
      TextView tvViewSolutionsLabel = (TextView) d.u(id, root);
      if (tvViewSolutionsLabel == null) {
        break missingId;
      }

      id = ResourceIds.tvcontinueL;
      TextView tvcontinueL = (TextView) d.u(id, root);
      if (tvcontinueL == null) {
        break missingId;
      }

      id = ResourceIds.unlockAnswers;
      View unlockAnswers = d.u(id, root);
      if (unlockAnswers == null) {
        break missingId;
      }
      // lookupRoot is not reset after this section. The last check inside it is followed directly
      // by the return, so no later check can fail and be reported through the wrong view.
      lookupRoot = unlockAnswers;
      id = ResourceIds.tvGetunattempt;
      TextView tvGetunattempt = (TextView) d.u(id, unlockAnswers);
      if (tvGetunattempt == null) {
        break missingId;
      }
      id = ResourceIds.tvUnlimitedReattempt;
      TextView tvUnlimitedReattempt = (TextView) d.u(id, unlockAnswers);
      if (tvUnlimitedReattempt == null) {
        break missingId;
      }
      id = ResourceIds.tvUnlockReattempt;
      TextView tvUnlockReattempt = (TextView) d.u(id, unlockAnswers);
      if (tvUnlockReattempt == null) {
        break missingId;
      }
      // the last argument is the variant tag of the shared binding class
      UnlockAnswersBinding unlockAnswersBinding = new UnlockAnswersBinding(
          (ConstraintLayout) unlockAnswers, tvUnlockReattempt, 1);

      // Reached only when every check has passed. The root is cast to RelativeLayout here. The
      // arguments must follow the constructor's order exactly, because dozens of neighbours share
      // the TextView or ImageView type and a swap would compile silently.
      return new QuizScoreBinding((RelativeLayout) root, IVinfo, LLattemptInst, barChartBinding,
          cvAnalysis, cvChallenge, cvIncorrectQuestionsTest, emptySpace, etComment, ivAccuracy,
          ivAdImage, ivAttemptPerc, ivCourseImage, ivPercentage, ivPercentile, ivRankImage,
          ivSuggestionIcon, ivTimeTaken, ivWatermark, lLearnEarnBannerBinding, lUpNext1Binding,
          lUpNext2Binding, lineChartBinding, llAttemptAgain, llComment, llComparisonBinding,
          llContinueLearning, llCorrectAnswerBinding,
          llEasyMediumBinding, llFeedback, llFriendLeaderBoard, llLeaderBoard, llMainLayout,
          llNext3Binding, llPremiumPrice, llScholarshipBinding, llViewDetailedAnalysis, mScroll,
          marksScoredBinding, placeholderBinding, practiceIncorrectBinding, ratingBinding,
          reattemptTestBinding, reattemptTest1Binding, reattemptTest2Binding, rgRating, rlAccuracy,
          rlPercentage, rlPercentile, rlRank, rlTimeTaken, rvFriendLeaderBoard, rvLeaderBoard,
          rvSections, seekBarBinding, separator, separator1, starRatingBinding, tvAccuracy,
          tvAnalysis, tvAttemptPerc, tvAverageAccuracy, tvAverageAttemptPerc, tvAveragePercentage,
          tvAveragePercentile, tvAverageTimeTaken, tvCorrectPercentage, tvFeedbackTitle,
          tvIncorrectPercentage, tvMarksvsRank, tvPercentage, tvPercentile, tvPmonthPrice, tvRank,
          tvSections, tvShareScore, tvSubmit, tvSuggestionHeader, tvSuggestionText, tvTimeTaken,
          tvTitle, tvTotalScore, tvUnattemptedPercentage, tvViewSolution, unlockAnswersBinding);
    }
    // Runs only after a break, when id holds the failed id and lookupRoot the view passed with it.
    // getResourceName returns the package:type/entry form. For example, a null for tvScoreComp
    // inside the bar chart section uses barChart's resources, and the message ends with that entry
    // name.
    String missingId = lookupRoot.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so an absent required view makes inflate fail outright. No
    // binding object exists for the caller to hold afterwards.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
