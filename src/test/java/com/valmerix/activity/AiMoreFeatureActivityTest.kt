/*
 * Robolectric tests of the AI tools screen against the stub backend. Each test opens the screen
 * with a tool number in CREATE_TYPE, types a topic and taps send. It then waits on the main looper
 * for the outcome: the next screen, the error view or a toast. Finally it checks the requests the
 * backend received. The tool numbers used here are 1 for flashcards, 4 for mind map and 5 for a
 * question.
 */
package com.valmerix.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import com.valmerix.R
import com.valmerix.backend.StubBackend
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.datamodels.UserProfile
import com.valmerix.ui.FlashCardActivityNew
import com.valmerix.util.UserCacheManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AiMoreFeatureActivityTest {
    private lateinit var backend: StubBackend

    /**
     * The saved profile supplies the token "tok-7" and the name "Asha", which the tests later
     * expect to find in requests and reports.
     */
    @Before
    fun setUp() {
        backend = StubBackend().start()
        UserCacheManager(RuntimeEnvironment.getApplication())
            .saveUserProfile(UserProfile(userId = "7", token = "tok-7", firstName = "Asha"))
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * setup() takes the screen through create, start and resume before the text is typed and send
     * is clicked.
     */
    private fun ask(createType: Int, text: String): AiMoreFeatureActivity {
        val activity = Robolectric.buildActivity(
            AiMoreFeatureActivity::class.java,
            Intent().putExtra("CREATE_TYPE", createType)
        ).setup().get()
        activity.findViewById<android.widget.EditText>(R.id.etChat).setText(text)
        activity.findViewById<View>(R.id.ivSend).performClick()
        return activity
    }

    /**
     * This keeps idling until the condition holds or 10 s pass; the final assert fails the test on
     * a timeout instead of letting it hang.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    private fun visible(activity: AiMoreFeatureActivity, id: Int) =
        activity.findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun flashcardsForATypedTopicOpenTheFlashcardPlayer() {
        val activity = ask(1, "Newton's laws of motion")
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }

        // single() also asserts that exactly one flashcard request was sent, so no retry happened.
        val sent = backend.requestsTo("getFlashcardExistingOrCreated").single()
        assertEquals("Newton's laws of motion", sent["query"])
        assertEquals("tok-7", sent["token"])
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(FlashCardActivityNew::class.java.name, started.component?.className)
        assertEquals("Newton's laws of motion", started.getStringExtra("TITLE"))
        // 1001 is the content id the stub backend answers with.
        assertEquals("1001", started.getStringExtra("content_ID"))
        // After a success the input is cleared and the loader is hidden.
        assertTrue(activity.findViewById<android.widget.EditText>(R.id.etChat).text.isEmpty())
        assertTrue(!visible(activity, R.id.loaderAnimation))
    }

    @Test
    fun mindMapOpensTheDocumentViewerOnTheMadeContent() {
        val activity = ask(4, "Photosynthesis")
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DocViewerActivity::class.java.name, started.component?.className)
        // conId travels as a long; getLongExtra's default of 0 would show up here if the extra
        // were missing or of another type.
        assertEquals(1001L, started.getLongExtra("conId", 0))
        assertEquals("mindmap", started.getStringExtra("contentType"))
        assertEquals("Photosynthesis", backend.requestsTo("getMindMapExistingOrCreated").single()["query"])

        // The viewer is started with the very intent the tools screen produced, to check that it
        // loads the made content.
        val viewer = Robolectric.buildActivity(DocViewerActivity::class.java, started).setup().get()
        val title = viewer.findViewById<android.widget.TextView>(R.id.tvDocTitle)
        idleUntil { title.text.toString() == "Photosynthesis" }
        // The viewer's detail request carries the same id as text, "1001".
        assertEquals("1001", backend.requestsTo("getContentDetail").single()["conId"])
    }

    @Test
    fun aQuestionWithNothingRelevantShowsTheErrorView() {
        // Digits and question marks form a query the stub finds nothing relevant for.
        val activity = ask(5, "12345 ???")
        idleUntil { visible(activity, R.id.clErrorView) }

        assertEquals(
            activity.getString(R.string.please_ask_a_relevant_question),
            activity.findViewById<android.widget.TextView>(R.id.tvErrorTitle).text.toString()
        )
        assertTrue(visible(activity, R.id.tvErrorSubtitle))
        // An irrelevant question must not open any screen.
        assertNull(shadowOf(activity).peekNextStartedActivity())
    }

    @Test
    fun aServerFailureEndsTheLoaderAndIsReportedAsThatTool() {
        // Every mind map request now throws on the backend, so each attempt fails.
        backend.register("getMindMapExistingOrCreated") { throw IllegalStateException("server down") }
        val activity = ask(4, "Photosynthesis")
        // The test waits for both the report and the hidden loader, because both must happen after
        // the last retry.
        idleUntil { backend.requestsTo("sendFeedback").isNotEmpty() && !visible(activity, R.id.loaderAnimation) }

        // two retries after the first failure, then one report under the mind map's own name
        assertEquals(3, backend.requestsTo("getMindMapExistingOrCreated").size)
        val report = backend.requestsTo("sendFeedback").single()["message"]!!
        // The report names the failed call as the mind map's own API and includes the user name
        // from the saved profile.
        assertTrue(report, report.contains("--ApiName: GetMindMapExistingOrCreated"))
        assertTrue(report, report.contains("--Name: Asha"))
        assertNull(shadowOf(activity).peekNextStartedActivity())
    }

    @Test
    fun aQuestionShorterThanFiveLettersIsNotSent() {
        // The text trims to "abc", which is three letters, so the screen should refuse it.
        ask(1, "  abc  ")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(
            RuntimeEnvironment.getApplication().getString(R.string.please_explain_your_question),
            ShadowToast.getTextOfLatestToast()
        )
        // No request at all reaches the backend for a refused question.
        assertTrue(backend.requestsTo("getFlashcardExistingOrCreated").isEmpty())
    }
}
