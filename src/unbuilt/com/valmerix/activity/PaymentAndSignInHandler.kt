/*
 * One object serves several unrelated screens: each callback casts host to the one screen type it
 * works on, so an instance only works for callbacks that match the host it was built with. For a
 * SubscriptionPaymentBaseClass, a received payment id is stored as txnId and combined with plan,
 * referral, gift and bundle data into a request sent through paymentViewModel, and openPhonePe
 * launches an external app for a result. Course removal updates an ExamFeedFragment, load-more
 * drives a PagedListFragment, and a sign-in failure in a SliderActivity starts a new sign-in
 * request. The second constructor fills host with the end of a chain of asset pack objects.
 */
package com.valmerix.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import com.valmerix.R
import com.valmerix.adapter.CourseSelectionAdapter
import com.valmerix.callback.OnCourseRemovedListener
import com.valmerix.callback.OnLoadMoreListener
import com.valmerix.callback.PaymentCallback
import com.valmerix.datamodels.ViewMorePlansModel
import com.valmerix.fragment.ExamFeedFragment
import com.valmerix.fragment.PagedListFragment
import com.valmerix.retrofit2.CommonParams
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.tasks.OnFailureListener

/**
 * Shared callback that works on the host it was created with: payment
 * callbacks, course removal, load-more and sign-in failure.
 */
class PaymentAndSignInHandler: OnFailureListener,
     PaymentCallback, OnCourseRemovedListener, OnLoadMoreListener {

    /**
     * Typed as Any so one class can hold any of the hosts. Each callback casts it with as, which
     * throws ClassCastException when the host is another type, for example when onLoadMore is
     * called on an instance made for an ExamFeedFragment.
     */
    val host: Any

    constructor(host: Any) {
        this.host = host
    }

    /**
     * Builds the asset pack component graph and keeps its top-level provider in [host].
     */
    constructor(module: com.google.android.play.core.assetpacks.T0) {
        // moduleContext feeds many later steps, and sharedDependency, built from it and
        // contextDependency, is passed into most of the objects below.
        val moduleContext = com.google.android.play.core.assetpacks.V0(module)
        val contextDependency = com.google.android.play.core.internal.G.b(
            com.google.android.play.core.assetpacks.A0(moduleContext, 0)
        )
        val sharedDependency = com.google.android.play.core.internal.G.b(
            androidx.compose.animation.core.i(moduleContext, contextDependency)
        )
        val defaultInstance = com.google.android.play.core.internal.G.b(com.google.android.play.core.assetpacks.Z.a)
        val commonInstance = com.google.android.play.core.internal.G.b(com.google.android.play.core.common.c.a)
        val coordinator = com.google.android.play.core.internal.G.b(
            com.google.android.play.core.assetpacks.y0(sharedDependency, contextDependency, commonInstance, 0)
        )
        val moduleState = com.google.android.play.core.internal.G.b(
            com.google.android.play.core.assetpacks.s(moduleContext, defaultInstance, coordinator)
        )
        val moduleHelper = com.google.android.play.core.internal.G.b(
            com.google.android.play.core.assetpacks.A0(moduleContext, 1)
        )
        // deferredPrimary is created empty and is handed to tracker, taskHandler, stateHandler,
        // updateHandler, dispatcher, service and manager before it holds a value. It can only be
        // filled near the end, because primary needs listenerRegistry, which needs
        // deferredService.
        val deferredPrimary = androidx.compose.animation.core.o0(6)
        val singletonInstance = com.google.android.play.core.internal.G.b(com.google.android.play.core.assetpacks.U0.a)
        val tracker = com.google.android.play.core.internal.G.b(
            com.google.android.play.core.assetpacks.i0(sharedDependency, deferredPrimary, defaultInstance, singletonInstance)
        )
        // deferredService is also passed empty into taskHandler. service depends on dispatcher,
        // which depends on taskHandler, so this slot can only be set after service is built.
        val deferredService = androidx.compose.animation.core.o0(6)
        val taskHandler = com.google.android.play.core.internal.G.b(
            androidx.compose.ui.focus.j(sharedDependency, deferredPrimary, deferredService, defaultInstance, coordinator)
        )
        val sharedHelper = com.google.android.play.core.internal.G.b(
            com.google.android.play.core.assetpacks.T(sharedDependency, 1)
        )
        val sharedWrapper = com.google.android.play.core.internal.G.b(
            androidx.compose.ui.platform.w0(sharedDependency)
        )
        val stateHandler = com.google.android.play.core.internal.G.b(
            com.google.android.play.core.assetpacks.w0(
                sharedDependency, deferredPrimary, tracker, singletonInstance, defaultInstance, commonInstance, coordinator
            )
        )
        val sharedUtility = com.google.android.play.core.internal.G.b(
            com.payu.payuanalytics.analytics.utils.a(sharedDependency, deferredPrimary)
        )
        val updateHandler = com.google.android.play.core.internal.G.b(
            com.google.android.play.core.assetpacks.F0(sharedDependency, deferredPrimary, tracker, singletonInstance, defaultInstance)
        )
        val deferredConsumer = com.google.android.play.core.internal.G.b(
            com.google.android.play.core.appupdate.e(deferredPrimary)
        )
        val progressHandler = com.google.android.play.core.internal.G.b(
            com.airbnb.lottie.model.animatable.j(tracker, sharedDependency, deferredConsumer, commonInstance)
        )
        val dispatcher = com.google.android.play.core.internal.G.b(
            com.google.android.play.core.assetpacks.W(
                tracker, deferredPrimary, taskHandler, sharedHelper, sharedWrapper,
                stateHandler, sharedUtility, updateHandler, progressHandler
            )
        )
        val secondaryInstance = com.google.android.play.core.internal.G.b(com.google.android.play.core.assetpacks.M.a)
        val tertiaryInstance = com.google.android.play.core.internal.G.b(com.google.android.play.core.assetpacks.W0.a)
        val service = com.google.android.play.core.internal.G.b(
            com.google.android.play.core.assetpacks.x(
                moduleContext, tracker, dispatcher, deferredPrimary, defaultInstance,
                secondaryInstance, singletonInstance, tertiaryInstance, coordinator
            )
        )
        // The slot must still be empty here, because a second assignment throws
        // IllegalStateException, so each deferred value is set once. service goes in first,
        // because listenerRegistry reads deferredService and primary is built from
        // listenerRegistry.
        if (deferredService.a != null) {
            throw IllegalStateException()
        }
        deferredService.a = service
        val listenerRegistry = com.google.android.play.core.internal.G.b(
            com.google.android.play.core.assetpacks.o0(
                moduleHelper, deferredService, defaultInstance, moduleContext,
                contextDependency, singletonInstance, coordinator
            )
        )
        val primary = com.google.android.play.core.internal.G.b(
            com.google.android.play.core.assetpacks.y0(moduleContext, moduleState, listenerRegistry, 1)
        )
        // The same set-once rule applies to deferredPrimary, which is filled only after primary
        // exists.
        if (deferredPrimary.a != null) {
            throw IllegalStateException()
        }
        deferredPrimary.a = primary
        val moduleExtra = com.google.android.play.core.internal.G.b(
            androidx.compose.animation.core.h0(moduleContext)
        )
        val manager = com.google.android.play.core.internal.G.b(
            com.google.android.play.core.assetpacks.Q0(
                sharedDependency, deferredPrimary, deferredService, moduleExtra, tracker,
                defaultInstance, secondaryInstance, singletonInstance, commonInstance, coordinator
            )
        )
        com.google.android.play.core.internal.G.b(com.facebook.internal.G(2, manager, moduleContext))
        val moduleAccessor = com.google.android.play.core.internal.G.b(
            com.google.android.play.core.assetpacks.T(moduleContext, 0)
        )
        // host is assigned last, after both deferred slots have been filled.
        this.host = com.google.android.play.core.internal.G.b(
            com.google.android.play.core.assetpacks.N(moduleContext, sharedDependency, manager, moduleAccessor)
        )
    }

    override fun onPaymentIdReceived(paymentId: String) {
        val subscriptionPaymentBaseClass = this.host as SubscriptionPaymentBaseClass

        // txnId is stored before the map is built, because the txnid entry below reads it back
        // from the payment class rather than from paymentId.
        subscriptionPaymentBaseClass.txnId = paymentId
        // The selected plan is looked up by selectedPlanIndex in the view model's plan list, and
        // only its purchased type goes into the request.
        val selectedPlan =
            subscriptionPaymentBaseClass.plansViewModel.getPlanList().get(subscriptionPaymentBaseClass.plansViewModel.selectedPlanIndex) as ViewMorePlansModel.Plan
        // ReferralCode stays empty unless the live value is non-null with non-empty text: null
        // gives "", "" gives "", and "ABC" gives "ABC".
        var referralCode = ""
        if (!(subscriptionPaymentBaseClass.plansViewModel.referralCode.value == null || subscriptionPaymentBaseClass.plansViewModel.referralCode.value.toString()
                .equals("", ignoreCase = true))
        ) {
            referralCode = subscriptionPaymentBaseClass.plansViewModel.referralCode.value.toString()
        }
        // In the payment request map, contentType and ContentId are sent empty, while the gift
        // fields and the bundle id come from plansViewModel.
        val builder = CommonParams.Builder()
        builder.add(subscriptionPaymentBaseClass.userToken, "token")
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(subscriptionPaymentBaseClass.txnId, "txnid")
        builder.add(subscriptionPaymentBaseClass.courseId, "CourseId")
        builder.add("", "contentType")
        builder.add("", "ContentId")
        builder.add(subscriptionPaymentBaseClass.catId, "CatId")
        builder.add(subscriptionPaymentBaseClass.catName, "CatName")
        builder.add(selectedPlan.getPurchasedType(), "PurchasedType")
        builder.add(referralCode, "ReferralCode")
        builder.add(subscriptionPaymentBaseClass.paymentThrough, "PaymentThrough")
        builder.add(subscriptionPaymentBaseClass.plansViewModel.giftName, "GiftName")
        builder.add(subscriptionPaymentBaseClass.plansViewModel.giftEmail, "GiftEmail")
        builder.add(subscriptionPaymentBaseClass.plansViewModel.giftPhone, "GiftPhn")
        builder.add(subscriptionPaymentBaseClass.plansViewModel.getSelectedBundle().getBundleId(), "bundleid")
        val params = CommonParams(builder)
        params.map.toString() //no output needed

        // The complete map goes to paymentViewModel.sendPaymentDetails, and this callback returns
        // nothing.
        subscriptionPaymentBaseClass.paymentViewModel.sendPaymentDetails(params.map)
    }


    /**
     * Removes one course from the selection. It then brings the selected list, the shared selected
     * count, the full course list and the join label into line with that removal.
     */
    override fun onCourseRemoved(position: Int, subjectId: String, courseId: String) {
        val examFeedFragment =
            this.host as ExamFeedFragment
        // subjectId is removed from selectedCourseIds, while position indexes selectedCourses; both
        // must refer to the same course.
        examFeedFragment.selectedCourseIds.remove(subjectId)

        val courseArrayList = examFeedFragment.selectedCourses
        // remove(get(position)) removes the first element equal to the one at position, which is
        // that element unless an equal course appears earlier in the list.
        courseArrayList.remove(courseArrayList.get(position))
        // CourseSelectionAdapter holds the count in one shared place, and it is set from the list
        // after the removal, so 3 selected courses become 2.
        CourseSelectionAdapter.setSelectedCount(examFeedFragment.selectedCourses.size)
        examFeedFragment.selectedCoursesAdapter.g()

        examFeedFragment.binding.rvSelectedCourses.c0(examFeedFragment.selectedCourses.size - 1)

        // The label counts selectedCourseIds, not selectedCourses. One id gives the join1 text,
        // and any other count builds the join text, the number, then course2, so 3 ids give join +
        // " 3 " + course2. Zero ids also take the else branch, but the label is hidden below when
        // selectedCourses is empty.
        if (examFeedFragment.selectedCourseIds.size == 1) {
            examFeedFragment.binding.tvJoin.text = examFeedFragment.getString(R.string.join1)
        } else {
            examFeedFragment.binding.tvJoin.text = examFeedFragment.getString(R.string.join) + " " + examFeedFragment.selectedCourseIds.size + " " + examFeedFragment.getString(
                R.string.course2
            )
        }
        // Every course whose id matches courseId, ignoring case, is unselected, not only the first
        // one. Its selection id also leaves CourseSelectionAdapter.selectedIds, and the size check
        // only skips removal from an empty set.
        for (course in examFeedFragment.courses) {
            if (course.getCourseId().equals(courseId, ignoreCase = true)) {
                course.setSelected(false)
                val selectedIds = CourseSelectionAdapter.selectedIds
                if (selectedIds.size != 0) {
                    selectedIds.remove(course.getSelectionId())
                }
                examFeedFragment.coursesAdapter.g()
            }
        }
        // The container and join label hide once no course remains selected.
        if (examFeedFragment.selectedCourses.size == 0) {
            examFeedFragment.binding.selectedCoursesContainer.visibility = View.GONE
            examFeedFragment.binding.tvJoin.visibility = View.GONE
        } else {
            examFeedFragment.binding.selectedCoursesContainer.visibility = View.VISIBLE
            examFeedFragment.binding.tvJoin.visibility = View.VISIBLE
        }
    }

    /**
     * Appends a trailing null before asking for more items, unless the last item is already null,
     * so repeated calls leave at most one null at the end. A null list skips the append and still
     * reaches loadItems.
     */
    override fun onLoadMore() {
        val listFragment = this.host as PagedListFragment
        try {

            val items = listFragment.items
            if (!(items == null || items.get(
                    items.size - 1
                ) == null)
            ) {
                listFragment.items.add(null)
            }
            listFragment.loadItems()
        } catch (e: Exception) {
            // An exception from the append or from loadItems is printed here and not rethrown.
            e.printStackTrace()
        }
    }

    /**
     * Opens url with a view intent limited to one app package, so no other app can answer it. The
     * result comes back to the payment activity's onActivityResult under request code 777.
     */
    override fun openPhonePe(url: String) {
        val paymentActivity = this.host as SubscriptionPaymentBaseClass
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setData(Uri.parse(url))
        intent.setPackage("com.phonepe.app")
        paymentActivity.startActivityForResult(intent, 777)
    }


    /**
     * Any failure passed in starts a new sign-in request with Google ID token options. The server
     * client id comes from default_web_client_id, and filterByAuthorizedAccounts set to false lets
     * accounts not yet authorized for the app be offered.
     */
    override fun onFailure(exc: Exception) {
        val sliderActivity = this.host as SliderActivity
        // Both listeners are registered with the activity, so Play services removes them when the
        // activity stops. A successful sign-in goes to SignInSuccessListener.
        sliderActivity.signInClient.beginSignIn(
            BeginSignInRequest.builder().setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder().setSupported(
                    true
                ).setServerClientId(
                    sliderActivity.getString(R.string.default_web_client_id)
                ).setFilterByAuthorizedAccounts(
                    false
                ).build()
            ).build()
        ).addOnSuccessListener(
            sliderActivity,
            SignInSuccessListener(sliderActivity)
        ).addOnFailureListener(sliderActivity, kotlin.jvm.internal.C())
        exc.getLocalizedMessage()
    }
}
