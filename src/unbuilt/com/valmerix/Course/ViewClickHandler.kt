/*
 * Maps a click to one action per actionIndex, each first casting target to its own type, so a
 * mismatch raises ClassCastException only on tap. Actions range from the ordinary course share and
 * plan-renewal payment to toggling the viewed document filter, closing dialogs and sheets, and
 * forwarding clicks to other listeners. Several branches only finish or dismiss their target,
 * while others log an analytics event before navigating or closing. Any index above 11 reaches the
 * else branch, which expects a PayU bank view holder.
 */
package com.valmerix.Course

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.R
import com.valmerix.activity.LoginActivity
import com.valmerix.activity.LoginOtpActivity
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.activity.PlansPurchaseFragment
import com.valmerix.activity.RecommendedTestActivity
import com.valmerix.databinding.EmptyStateBinding
import com.valmerix.databinding.MyPurchasesBinding
import com.valmerix.databinding.VideoPracticeBinding
import com.valmerix.fragment.DocumentFragment
import com.valmerix.leaderboardgroupchat.AttachContentActivity
import com.valmerix.ui.AnalysisFragNewKot
import com.valmerix.ui.activities.MyPurchasesActivityK
import com.valmerix.ui.gifting.ui.ExplainProcessFragments
import com.valmerix.util.AppGlobals
import com.valmerix.util.CommonUtil
import com.facebook.FacebookButtonBase
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.payu.custombrowser.Bank

/** Click listener shared by several screens; [actionIndex] selects the action run on [target]. */
class ViewClickHandler(
    @JvmField val target: Any,
    @JvmField val actionIndex: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionIndex) {
            0 -> {
                val courseActivity = target as CourseActivity
                // Same flow as IndexedClickHandler index 0 but with share type 1 and first
                // argument 0 to requestScreenshot and takeAndShareScreenshot.
                courseActivity.shareDialog!!.dismiss()
                CommonUtil.trackEvent(courseActivity, "Course Screen Normal Share")
                courseActivity.setShareType(1)
                if (TextUtils.isEmpty(courseActivity.screenshotPath)) {
                    courseActivity.requestScreenshot(0, 16, true)
                } else {
                    courseActivity.takeAndShareScreenshot(0, courseActivity.screenshotPath)
                }
            }
            1 -> {
                val bottomSheetDialog = target as BottomSheetDialog
                bottomSheetDialog.dismiss()
            }
            // 2 (the login-fail sheet's "try phone") is DialogClickActionAlt
            3 -> {
                val fragment = target as PlansPurchaseFragment
                CommonUtil.trackClick(fragment.requireActivity(), "Learn Tab Renew Reminder")
                // categoryInfo() is called separately for id and name, each read at click time.
                val catId = fragment.categoryInfo().id
                val bundle = Bundle()
                bundle.putString("catId", catId)
                bundle.putString("catName", fragment.categoryInfo().name)
                bundle.putString("courseId", "0")
                bundle.putString("source", "Learn Tab Renew Reminder")
                // The ad text is a fixed prefix; courseId is always "0" and there is no
                // connectivity check on this path.
                bundle.putString("ad_text", "Your Plan expires in ")
                val intent = Intent(fragment.requireActivity(), PaymentBaseActivity::class.java)
                intent.putExtras(bundle)
                // Only with the permission is FLAG_ACTIVITY_REORDER_TO_FRONT set, so an existing
                // payment screen is brought forward.
                if (ContextCompat.checkSelfPermission(fragment.requireActivity(), "android.permission.REORDER_TASKS") == PackageManager.PERMISSION_GRANTED) {
                    intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                }
                fragment.startActivity(intent)
            }
            4 -> {
                val recommendedTestActivity = target as RecommendedTestActivity
                recommendedTestActivity.onActionClick()
            }
            5 -> {
                val documentFragment = target as DocumentFragment
                // Acts as a toggle: if viewed is off it turns on, clears not-viewed and filters
                // with "1"; if already on, both clear and the full list returns.
                if (!documentFragment.binding.viewedFilter.isSelected) {
                    documentFragment.binding.viewedFilter.setSelected(true)
                    documentFragment.binding.notViewedFilter.setSelected(false)
                    // "1" here versus "0" in IndexedClickHandler index 7 picks the other half of
                    // the documents.
                    documentFragment.adapter.DocumentFilter().filter("1")
                    documentFragment.firebaseAnalytics.logEvent("SubCourse_doc_fltr_viewed_click", null)
                } else {
                    documentFragment.binding.viewedFilter.setSelected(false)
                    documentFragment.binding.notViewedFilter.setSelected(false)
                    // Restoring the full list also sets the list to VISIBLE and the empty state to
                    // GONE, so the list shows even if the empty state was visible.
                    documentFragment.adapter.updateList(documentFragment.originalList)
                    (documentFragment.binding.recyclerView as RecyclerView).setVisibility(View.VISIBLE)
                    ((documentFragment.binding.emptyState as EmptyStateBinding).layoutEmpty as LinearLayout).setVisibility(View.GONE)
                }
            }
            6 -> {
                val attachContentActivity = target as AttachContentActivity
                attachContentActivity.finish()
            }
            7 -> {
                val fragment = target as AnalysisFragNewKot
                AnalysisFragNewKot.onTabClick(fragment, v)
            }
            8 -> {
                // callOnClick runs btnAction's listener directly, without the extra work
                // performClick adds such as accessibility events.
                val purchasesActivity = target as MyPurchasesActivityK
                (purchasesActivity.binding as MyPurchasesBinding).btnAction.callOnClick()
            }
            9 -> {
                val fragment = target as ExplainProcessFragments
                // The close event is logged before the three navigation calls.
                fragment.firebaseAnalytics.logEvent("Popup_gift_how_it_works_close", null)
                // The three calls run in sequence on a fresh p.A(fragment) each time: n with the
                // explainer id and true, n with the details id and true, then k with the details
                // id and null.
                androidx.compose.foundation.lazy.layout.p.A(fragment).n(R.id.explainProcessFragments, true)
                androidx.compose.foundation.lazy.layout.p.A(fragment).n(R.id.addUserGiftingDetailsFragments, true)
                androidx.compose.foundation.lazy.layout.p.A(fragment).k(R.id.addUserGiftingDetailsFragments, null)
            }
            10 -> {
                val videoPracticeBinding = target as VideoPracticeBinding
                // The try keeps an exception from the logging from stopping the dialog dismissal
                // below; it is printed and the branch continues.
                try {
                    // The event depends on the label: exactly "Skip" logs the skip event, and any
                    // other text logs the continue event.
                    if (videoPracticeBinding.tvSkip.getText().toString() == "Skip") {
                        FirebaseAnalytics.getInstance(AppGlobals.appContext).logEvent("VidScr_practice_skip_click", null)
                    } else {
                        FirebaseAnalytics.getInstance(AppGlobals.appContext).logEvent("VidScr_practice_continue_click", null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // appDialog is a global, so this closes whichever dialog it holds at the time and
                // does nothing when it is null.
                if (AppGlobals.appDialog != null) {
                    AppGlobals.appDialog?.dismiss()
                }
            }
            11 -> {
                val facebookButtonBase = target as FacebookButtonBase
                // When a.b returns true for the class, the whole branch is skipped; any Throwable
                // inside is passed to a.a instead of propagating out of onClick.
                if (!com.facebook.internal.instrument.crashshield.a.b(FacebookButtonBase::class.java)) {
                    try {
                        val context = facebookButtonBase.context
                        if (!com.facebook.internal.instrument.crashshield.a.b(facebookButtonBase)) {
                            try {
                                val appEventsLogger = com.facebook.appevents.l(context, null)
                                val eventName = facebookButtonBase.b_4
                                // The event is logged only when A.b() returns true, using the
                                // event name read from the button.
                                if (com.facebook.A.b()) {
                                    appEventsLogger.g(null, eventName)
                                }
                            } catch (e: Throwable) {
                                com.facebook.internal.instrument.crashshield.a.a(e, facebookButtonBase)
                            }
                        }
                        // The first listener takes precedence over the second one
                        val firstListener = facebookButtonBase.d_3
                        // When neither listener is set, the click is logged but forwarded nowhere.
                        if (firstListener != null) {
                            firstListener.onClick(v)
                        } else {
                            val secondListener = facebookButtonBase.c_3
                            if (secondListener != null) {
                                secondListener.onClick(v)
                            }
                        }
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.a.a(e, FacebookButtonBase::class.java)
                    }
                }
            }
            else -> {
                // dismissAllowingStateLoss lets the sheet close even after the host's state has
                // been saved.
                val bankHolder = target as com.payu.commonui.view.customViews.c
                bankHolder.roundedCornerBottomSheet.dismissAllowingStateLoss()
                val bankHolderTemp = bankHolder.i
                // Bank.Y with "PayU - Skipped" runs only when i is set, and i.a must be a Bank.
                if (bankHolderTemp != null) {
                    Bank.Y(bankHolderTemp.a as Bank, "PayU - Skipped")
                }
                // The radio buttons are cleared after dismissal and logging, whether or not i was
                // set.
                bankHolder.radioGroup.removeAllViews()
            }
        }
    }
}
