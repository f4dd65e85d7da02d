package com.valmerix.di

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valmerix.activity.SplashScreenActivity_GeneratedInjector
import com.valmerix.contentLearn.DocViewerActivity_GeneratedInjector
import com.valmerix.contentLearn.viewmodel.ContentViewModel
import com.valmerix.home.HomeActivity
import com.valmerix.home.HomeActivity_GeneratedInjector
import com.valmerix.remote.repository.MainRepository
import com.valmerix.util.BackPressHandler
import com.valmerix.viewmodels.AskAiViewModel
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.payment.ui.PaymentBaseActivity_GeneratedInjector
import com.valmerix.payment.ui.PaymentOtherOptionActivity
import com.valmerix.payment.ui.PaymentOtherOptionActivity_GeneratedInjector

/**
 * The app's dependency component, written by hand in place of dagger's generated one: it
 * implements each screen's injector and makes the view models that need app objects.
 */
object AppComponent : SplashScreenActivity_GeneratedInjector, HomeActivity_GeneratedInjector,
    DocViewerActivity_GeneratedInjector,
    PaymentBaseActivity_GeneratedInjector, PaymentOtherOptionActivity_GeneratedInjector {

    override fun injectHomeActivity(activity: HomeActivity) {}

    override fun injectPaymentBaseActivity(activity: PaymentBaseActivity) {}

    override fun injectPaymentOtherOptionActivity(activity: PaymentOtherOptionActivity) {
        activity.mainRepository = MainRepository()
    }

    /** The factory a screen's view models come from: the app's own first, else [delegate]. */
    fun viewModelFactory(activity: Activity, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
                AskAiViewModel::class.java -> {
                    BackPressHandler.init(activity)
                    AskAiViewModel(MainRepository()) as T
                }
                ContentViewModel::class.java -> ContentViewModel(MainRepository()) as T
                else -> delegate.create(modelClass)
            }
        }
}

/** Gives an activity the hand-written component. */
class ActivityComponentManager(val activity: Activity) {
    fun generatedComponent(): Any = AppComponent
}
