/*
 * Runs the streak, time-spent and notification workers through a real WorkManager against the stub
 * backend. Each test gets its own WorkManager, installed as the delegate and running work
 * synchronously, and a fresh backend, and clears the shared analytics event list. run() enqueues
 * one request and loops until it finishes, moving the clock forward only while the work waits, so
 * retry backoff passes without real delay. The streak worker takes its token from its input, while
 * the other two read it from the cached profile that signIn saves. The tests then compare the
 * fields the backend recorded.
 */
package com.valmerix.util

import android.content.Context
import android.os.Looper
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.firebase.analytics.FirebaseAnalytics
import com.valmerix.backend.StubBackend
import com.valmerix.datamodels.UserProfile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** The three background workers, run by the real WorkManager against the stub backend. */
@RunWith(RobolectricTestRunner::class)
// WorkManager's own clock reads become Robolectric's, so that a retry's backoff can be passed.
@Config(instrumentedPackages = ["androidx.work"])
class BackgroundWorkersTest {
    private lateinit var context: Context
    private lateinit var workManager: WorkManagerImpl
    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        context = RuntimeEnvironment.getApplication()
        // The app's startup initializer does not run here, so WorkManager gets a fresh instance
        // for each test, with its work run on the calling thread and an in-memory database.
        val config = Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build()
        workManager = WorkManagerImpl(context, config, WorkManagerTaskExecutor(config.taskExecutor), true)
        // Installs this instance as the one WorkManager hands out, so code that looks WorkManager
        // up gets it instead of a default.
        WorkManagerImpl.setDelegate(workManager)
        // The logged-event list is shared by every test, so it is cleared to make the event counts
        // cover only the current test.
        FirebaseAnalytics.loggedEvents.clear()
        backend = StubBackend().start()
    }

    @After
    fun tearDown() {
        backend.stop()
    }

    /**
     * Saves a cached profile with this token; the time-spent and notification workers send this
     * token rather than one from their input.
     */
    private fun signIn(token: String) =
        UserCacheManager(context).saveUserProfile(UserProfile(userId = "7", token = token))

    /** Enqueues the work and runs it, with its retries, until it ends (up to 5 s). */
    private fun run(worker: Class<out ListenableWorker>, input: Data): WorkInfo {
        val request = OneTimeWorkRequest.Builder(worker).setInputData(input).build()
        workManager.enqueue(request)
        // Up to 250 passes of about 20 ms each, so roughly five seconds before the test gives up.
        repeat(250) {
            val info = workManager.getWorkInfoById(request.id).get()
            if (info.state.isFinished) return info
            // The clock moves on only while the work waits, so a retry's backoff passes at once.
            if (info.state == WorkInfo.State.ENQUEUED) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
            } else {
                shadowOf(Looper.getMainLooper()).idle()
            }
            Thread.sleep(20)
        }
        fail("$worker did not finish")
        // fail is a Java void method, so Kotlin needs this throw to satisfy the WorkInfo return
        // type; fail always throws first, so this line is never reached.
        throw AssertionError()
    }

    /**
     * Used for effects that arrive after the work has already finished, such as the analytics
     * callback and the error log.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    /**
     * Every value is sent to the backend as a string: for example, readTime 1200L is recorded as
     * "1200", and streakCount 3 as "3".
     */
    private fun streakInput(token: String) = Data.Builder().putString("accessToken", token)
        .putString("date", "2026-12-16").putLong("readTime", 1200L)
        .putInt("streakCount", 3).putInt("totalDays", 10).build()

    @Test
    fun saveStreakWorkerSendsTheDay() {
        assertEquals(WorkInfo.State.SUCCEEDED, run(SaveStreakWorker::class.java, streakInput("tok-1")).state)
        assertEquals(
            listOf(mapOf("token" to "tok-1", "apiKey" to "YOUR_API_KEY", "date" to "2026-12-16",
                "readtime" to "1200", "streakcount" to "3", "totaldays" to "10")),
            backend.requestsTo("saveStreakData"))
    }

    @Test
    fun saveTimeSpentWorkerSendsTheTimeOnContent() {
        signIn("tok-2")
        val input = Data.Builder().putString("conId", "c42").putLong("timeInMillis", 5000L).build()
        assertEquals(WorkInfo.State.SUCCEEDED, run(SaveTimeSpentWorker::class.java, input).state)
        assertEquals(
            listOf(mapOf("token" to "tok-2", "apiKey" to "YOUR_API_KEY", "conId" to "c42",
                "milliSeconds" to "5000", "click_src" to "clickSrc")),
            backend.requestsTo("saveTimeSpentContent"))
    }

    @Test
    fun notificationWorkerSendsItAndTheCallbackLogsAnalytics() {
        signIn("tok-3")
        val input = Data.Builder().putString("title", "Streak").putString("text", "Keep going")
            .putString("notiType", "2").build()
        assertEquals(WorkInfo.State.SUCCEEDED, run(NotificationApiWorker::class.java, input).state)
        // The two events are logged by a callback after the work succeeds, so the test waits for
        // them instead of checking at once.
        waitFor("analytics events") { FirebaseAnalytics.loggedEvents.size == 2 }
        assertEquals(listOf("notif_off_sent", "Push_Notification_Received"), FirebaseAnalytics.loggedEvents)
        assertEquals(
            listOf(mapOf("token" to "tok-3", "apiKey" to "YOUR_API_KEY", "notifHeading" to "Streak",
                "notifDesc" to "Keep going", "notifType" to "2")),
            backend.requestsTo("saveNotificationSent_Offline"))
    }

    @Test
    fun notificationRejectedByServerLogsTheErrorAndNoEvents() {
        // No profile is cached, so no token is sent and the server answers 401. The work still
        // succeeds; the failure only shows as an ApiError log, and no analytics events are logged.
        val input = Data.Builder().putString("title", "Streak").putString("text", "Keep going").build()
        assertEquals(WorkInfo.State.SUCCEEDED, run(NotificationApiWorker::class.java, input).state)
        waitFor("the API error log") { ShadowLog.getLogsForTag("ApiError").isNotEmpty() }
        assertTrue(ShadowLog.getLogsForTag("ApiError")[0].msg.startsWith("SaveNotificationSent_Offline failed: 401 Invalid token"))
        assertEquals(emptyList<String>(), FirebaseAnalytics.loggedEvents)
    }

    @Test
    fun missingInputFailsWithoutRequest() {
        // Without a date the streak worker fails at once. Without a content id the time-spent
        // worker fails too. Neither sends a request, so the backend's full request list stays
        // empty.
        val noDate = Data.Builder().putString("accessToken", "tok-1").build()
        assertEquals(WorkInfo.State.FAILED, run(SaveStreakWorker::class.java, noDate).state)
        signIn("tok-2")
        val noContent = Data.Builder().putLong("timeInMillis", 5000L).build()
        assertEquals(WorkInfo.State.FAILED, run(SaveTimeSpentWorker::class.java, noContent).state)
        assertEquals(emptyList<Any>(), backend.requests)
    }

    @Test
    fun serverErrorRetriesTwiceThenFails() {
        // No token: the server answers 401 on every attempt.
        assertEquals(WorkInfo.State.FAILED, run(SaveStreakWorker::class.java, streakInput("")).state)
        // Three requests: the first attempt plus two retries, after which the work is marked
        // failed. The time-spent worker behaves the same way.
        assertEquals(3, backend.requestsTo("saveStreakData").size)
        val input = Data.Builder().putString("conId", "c42").putLong("timeInMillis", 5000L).build()
        assertEquals(WorkInfo.State.FAILED, run(SaveTimeSpentWorker::class.java, input).state)
        assertEquals(3, backend.requestsTo("saveTimeSpentContent").size)
    }
}
