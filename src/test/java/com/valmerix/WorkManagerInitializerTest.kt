package com.valmerix

import androidx.startup.InitializationProvider
import androidx.work.WorkManager
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WorkManagerInitializerTest {

    /** App Startup's provider, as the manifest registers it, builds WorkManager through the app's initializer. */
    @Test
    fun startupProviderInitializesWorkManager() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.valmerix.androidx-startup")
        assertNotNull(WorkManager.getInstance(RuntimeEnvironment.getApplication()))
    }
}
