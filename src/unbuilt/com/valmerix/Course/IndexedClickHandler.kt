/*
 * Dispatches a click to one action keyed by actionIndex, casting target to the screen or helper
 * that action works on. Some branches open another screen with category and course extras, others
 * only finish the target activity, dismiss a dialog or toggle a document filter. Branches that
 * need the network check connectivity first and call a helper instead of navigating when offline.
 * Any index without its own branch reaches the else branch, which treats target as an
 * AnalysisFragNewKot.
 */
package com.valmerix.Course

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.compose.foundation.lazy.layout.p
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.activity.CategoryCourseActivity
import com.valmerix.activity.HomeActivity
import com.valmerix.activity.JoinNewCourseActivity
import com.valmerix.activity.OfflineContentActivity
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.activity.RecommendedTestActivity
import com.valmerix.activity.SubscriptionPaymentActivity_Depricated
import com.valmerix.activity.ViewAnswersActivity
import com.valmerix.base.BaseUtils
import com.valmerix.databinding.EmptyStateBinding
import com.valmerix.fragment.DocumentFragment
import com.valmerix.fragment.LearnFragment
import com.valmerix.fragment.LearnFragmentNew
import com.valmerix.leaderboardgroupchat.AttachQuestionActivity
import com.valmerix.ui.AnalysisFragNewKot
import com.valmerix.util.CommonUtil

/** Click listener shared by several screens; [actionIndex] selects the action run on [target]. */
class IndexedClickHandler(
    @JvmField val target: Any,
    @JvmField val actionIndex: Int
) : View.OnClickListener {

    /**
     * A wrong target type for the given index surfaces as ClassCastException at click time, not
     * when the listener is built.
     */
    override fun onClick(v: View) {
        when (actionIndex) {
            0 -> {
                val courseActivity = target as CourseActivity
                // shareDialog must already be set; the !! throws NullPointerException if it is
                // null.
                courseActivity.shareDialog!!.dismiss()
                CommonUtil.trackEvent(courseActivity, "Course Screen WhatsApp Share")
                // Share type 3 and first argument 1 set this apart from ViewClickHandler index 0,
                // which uses share type 1 and argument 0 for the ordinary share.
                courseActivity.setShareType(3)
                // TextUtils.isEmpty is true for null or "", so with no screenshot yet a new one is
                // requested; otherwise the stored path is reused.
                if (TextUtils.isEmpty(courseActivity.screenshotPath)) {
                    courseActivity.requestScreenshot(1, 16, true)
                } else {
                    courseActivity.takeAndShareScreenshot(1, courseActivity.screenshotPath)
                }
            }
            1 -> {
                val subCourseActivity = target as SubCourseActivity
                val viewModel = subCourseActivity.viewModel()
                // The buy-now event is logged before the connectivity check, so it is recorded
                // even when offline.
                viewModel.getFirebaseAnalytics().logEvent("SubCourseScr_buyNow_btn_click", null)
                val bundleId = subCourseActivity.bundleId
                if (!CommonUtil.isNetworkConnected(subCourseActivity.context())) {
                    p.Y(subCourseActivity.context())
                } else {
                    val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(subCourseActivity.context())
                    // Both lookups fall back to the string "0" when the key is absent from the
                    // default preferences.
                    val catId = defaultSharedPreferences.getString("catId", "0")
                    val catName = defaultSharedPreferences.getString("catName", "0")
                    val bundle = Bundle()
                    bundle.putString("catId", catId)
                    bundle.putString("catName", catName)
                    bundle.putInt("bundleId", bundleId)
                    val isInfinity = subCourseActivity.viewModel().isInfinity.getValue()
                    // A LiveData with no value yet returns null, which is sent as false.
                    bundle.putBoolean("isInfinity", isInfinity ?: false)
                    bundle.putString("courseId", "0")
                    val intent = Intent(subCourseActivity.context(), PaymentBaseActivity::class.java)
                    intent.putExtras(bundle)
                    // FLAG_ACTIVITY_REORDER_TO_FRONT is applied only when the permission is held.
                    if (ContextCompat.checkSelfPermission(subCourseActivity.context(), "android.permission.REORDER_TASKS") == PackageManager.PERMISSION_GRANTED) {
                        // Assigning flags replaces any flags already on the intent rather than
                        // adding to them.
                        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    }
                    subCourseActivity.startActivity(intent)
                    // This event is logged only on the connected path, after the payment screen is
                    // started.
                    subCourseActivity.viewModel().getFirebaseAnalytics().logEvent("PackageScr_BuyPackage", null)
                }
            }
            2 -> {
                val categoryCourseActivity = target as CategoryCourseActivity
                categoryCourseActivity.finish()
            }
            3 -> {
                val listener = target as HomeActivity.HomeDialogListener
                val homeActivity = listener.homeActivity
                val dialog = homeActivity.dialog
                dialog.dismiss()
                // The dialog is dismissed first, then onDialogClosed is called with the activity
                // and true.
                HomeActivity.onDialogClosed(homeActivity, true)
            }
            4 -> {
                val recommendedTestActivity = target as RecommendedTestActivity
                val intent = Intent(recommendedTestActivity, OfflineContentActivity::class.java)
                recommendedTestActivity.startActivity(intent)
            }
            // 5 (closing a dialog: the login-fail sheet's "try email") is DialogClickAction
            6 -> {
                val answersActivity = target as ViewAnswersActivity
                answersActivity.finish()
            }
            7 -> {
                val fragment = target as DocumentFragment
                // Acts as a toggle: if not-viewed is off it turns on, clears viewed and filters
                // with "0"; if already on, both filters clear and the full list returns.
                if (!fragment.binding.notViewedFilter.isSelected) {
                    fragment.binding.viewedFilter.setSelected(false)
                    fragment.binding.notViewedFilter.setSelected(true)
                    // A new DocumentFilter is created on each click; "0" is passed when not-viewed
                    // is chosen, while ViewClickHandler index 5 passes "1" for viewed.
                    fragment.adapter.DocumentFilter().filter("0")
                    fragment.firebaseAnalytics.logEvent("SubCourse_doc_fltr_notViewed_click", null)
                } else {
                    fragment.binding.viewedFilter.setSelected(false)
                    fragment.binding.notViewedFilter.setSelected(false)
                    // The list is set to VISIBLE and the empty state to GONE, so the full list shows
                    // even if the empty state was visible.
                    fragment.adapter.updateList(fragment.originalList)
                    (fragment.binding.recyclerView as RecyclerView).setVisibility(View.VISIBLE)
                    ((fragment.binding.emptyState as EmptyStateBinding).layoutEmpty as LinearLayout).setVisibility(View.GONE)
                }
            }
            8 -> {
                val fragment = target as LearnFragment
                CommonUtil.trackClick(fragment.activity, "Learn Tab Total EMoney")
                fragment.firebaseAnalytics.logEvent("LearnScr_Emoney_click", null)
                val catIdVal = fragment.catId
                val catNameVal = fragment.catName
                // The ad text is copied from the e-money label as displayed when the user taps.
                val adText = fragment.binding.emoneyLayout.tvEmoney.text.toString()
                val bundle = Bundle()
                bundle.putString("catId", catIdVal)
                bundle.putString("catName", catNameVal)
                bundle.putString("courseId", "0")
                bundle.putString("source", "Learn Tab ValmeRix Money")
                bundle.putString("ad_text", adText)
                // apply_emoney is always true on this path, and courseId is always "0".
                bundle.putBoolean("apply_emoney", true)
                val intent = Intent(fragment.activity, SubscriptionPaymentActivity_Depricated::class.java)
                intent.putExtras(bundle)
                fragment.startActivity(intent)
            }
            9 -> {
                val fragment = target as LearnFragmentNew
                val activity = fragment.requireActivity()
                if (!BaseUtils.isNetworkConnected(activity)) {
                    // Offline, U.q is called with the fragment and a label string instead of
                    // opening the course list.
                    androidx.compose.foundation.U.q(fragment, "requireActivity(...)")
                } else {
                    val intent = Intent(fragment.activity, JoinNewCourseActivity::class.java)
                    // All three extras are fixed, so this screen is always opened the same way
                    // from here.
                    intent.putExtra("show_all_courses", false)
                    intent.putExtra("default_selection", false)
                    intent.putExtra("isFromLeaveActivity", true)
                    fragment.startActivity(intent)
                }
            }
            10 -> {
                val questionsActivity = target as AttachQuestionActivity
                questionsActivity.finish()
            }
            else -> {
                val fragment = target as AnalysisFragNewKot
                // This branch also receives every index not matched above, so target must then be
                // an AnalysisFragNewKot.
                AnalysisFragNewKot.onFilterClick(fragment, v)
            }
        }
    }
}
