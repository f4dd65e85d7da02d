package com.valmerix.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.valmerix.di.AppComponent

/**
 * Base of the app's screens. The Hilt_* bases override [inject]; every screen gets its
 * dependencies from the hand-written [AppComponent].
 */
abstract class BaseActivity : AppCompatActivity() {

    open fun inject() {}

    open fun generatedComponent(): Any = AppComponent

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        AppComponent.viewModelFactory(this, super.getDefaultViewModelProviderFactory())
}
