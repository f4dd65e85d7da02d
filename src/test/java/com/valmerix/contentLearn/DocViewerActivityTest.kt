/*
 * Runs the document viewer against a StubBackend that is started before and stopped after each
 * test, with a cached profile whose token the screen must send. Each test opens the viewer with a
 * content id, then polls the main looper until the backend replies have reached the views or the
 * content provider. The tests cover the detail and extra-detail texts, the recently viewed list
 * written on first view, retrying and reporting server errors, and saving content offline.
 */
package com.valmerix.contentLearn

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.valmerix.R
import com.valmerix.backend.StubBackend
import com.valmerix.contentLearn.model.ContentDetail
import com.valmerix.datamodels.RecentlyViewedCourse
import com.valmerix.datamodels.UserProfile
import com.valmerix.sqlite.DatabaseContract.OfflineContentContract
import com.valmerix.sqlite.DatabaseContract.SavedListContract
import com.valmerix.sqlite.column
import com.valmerix.util.UserCacheManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DocViewerActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val resolver = app.contentResolver
    private lateinit var backend: StubBackend

    @Before
    fun start() {
        backend = StubBackend().start()
        UserCacheManager(app).saveUserProfile(UserProfile(userId = "7", token = "t", firstName = "Asha"))
    }

    @After
    fun stop() = backend.stop()

    private fun open(conId: Long): DocViewerActivity = Robolectric.buildActivity(DocViewerActivity::class.java,
        Intent(app, DocViewerActivity::class.java).putExtra("conId", conId).putExtra("contentType", "doc")).setup().get()

    /**
     * Polls for up to five seconds, idling the main looper and sleeping 20 ms between checks so
     * background replies can post to it. It never fails on timeout; the caller's asserts do that.
     * It idles once more before returning.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun DocViewerActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun openingAContentShowsItsDetailAndExtraDetails() {
        val screen = open(101)
        // The bundle and up-next texts need their own reply, so the test waits for both before
        // checking any text.
        waitUntil { screen.text(R.id.tvDocBundle).isNotEmpty() && screen.text(R.id.tvDocUpNext).isNotEmpty() }
        assertEquals("Newton's laws of motion", screen.text(R.id.tvDocTitle))
        assertEquals("Physics", screen.text(R.id.tvDocCourse))
        assertTrue(screen.text(R.id.tvDocContent).contains("uniform motion"))
        assertEquals("Part of Physics Complete Pack", screen.text(R.id.tvDocBundle))
        assertEquals("Up next: Friction", screen.text(R.id.tvDocUpNext))
        // Exactly one detail request is made, and it carries the content id as a string and the
        // cached token.
        val sent = backend.requestsTo("getContentDetail").single()
        assertEquals("101", sent["conId"])
        assertEquals("t", sent["token"])

        // The first view seeds the course-wise recently viewed list with this content.
        val recent = Uri.withAppendedPath(SavedListContract.CONTENT_URI, "recently_viewed_course_wise")
        // The list is written in the background, so the provider is polled before the list is
        // parsed.
        waitUntil { resolver.column(recent, "list_data").isNotEmpty() }
        val list = Gson().fromJson(resolver.column(recent, "list_data").single(), Array<RecentlyViewedCourse>::class.java)
        assertEquals(101L, list.single().contentId)
    }

    @Test
    fun aServerErrorIsRetriedThenShown() {
        // From here on, every detail call answers 500 with a message.
        backend.register("getContentDetail") { StubBackend.Reply.error(500, "Content server is down") }
        val screen = open(101)
        waitUntil { screen.findViewById<View>(R.id.tvDocError).visibility == View.VISIBLE }
        assertEquals("Content server is down", screen.text(R.id.tvDocError))
        // Two detail requests mean one retry after the first failure; after that, the server's
        // message is shown.
        assertEquals(2, backend.requestsTo("getContentDetail").size)
        // Each failed attempt sends a feedback report, so two follow, and the first names the
        // detail call.
        waitUntil { backend.requestsTo("sendFeedback").size == 2 }
        assertTrue(backend.requestsTo("sendFeedback")[0]["message"]!!.contains("Content_v1_Details"))
    }

    @Test
    fun aServerErrorWithoutAMessageIsStillReported() {
        // A 500 body with only a status and no message field.
        backend.register("getContentDetail") { StubBackend.Reply(500, mapOf("status" to 500)) }
        val screen = open(101)
        waitUntil { backend.requestsTo("sendFeedback").size == 2 }
        assertEquals(2, backend.requestsTo("sendFeedback").size)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tvDocError).visibility)
        // Without a server message, every report falls back to the unknown-error text.
        assertTrue(backend.requestsTo("sendFeedback").all { it["message"]!!.contains("Error: Unknown error") })
    }

    @Test
    fun anOfflineSaveIsReadBackThroughTheProviderAndASaveOnALaterVisitUpdatesIt() {
        val screen = open(101)
        waitUntil { screen.text(R.id.tvDocTitle) == "Newton's laws of motion" }
        val saved = Uri.withAppendedPath(OfflineContentContract.CONTENT_URI, "101")
        // Reads back every saved row for content 101 through the offline provider and parses each
        // one as a ContentDetail.
        fun rows() = resolver.column(saved, "content_page_data").map { Gson().fromJson(it, ContentDetail::class.java) }

        screen.findViewById<View>(R.id.btnDocSaveOffline).performClick()
        waitUntil { rows().isNotEmpty() }
        val first = rows().single()
        assertEquals("Newton's laws of motion", first.title)

        val later = open(101)
        // The second screen must also have loaded the existing saved copy before the click, so its
        // save meets a row that already exists.
        waitUntil { later.text(R.id.tvDocTitle) == "Newton's laws of motion" && later.mContVModel.savedContent.value != null }
        later.findViewById<View>(R.id.btnDocSaveOffline).performClick()
        // A changed savedTime shows the second save was written, and the row count staying at one
        // shows it replaced the first.
        waitUntil { rows().last().savedTime != first.savedTime }
        assertEquals(1, rows().size)
    }
}
