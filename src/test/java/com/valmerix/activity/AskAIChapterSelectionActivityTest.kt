/*
 * Robolectric tests of choosing a course and chapters for the AI practice-test tool against the
 * stub backend. The first test goes through a course sheet, checks that it survives recreation,
 * then opens the chapter screen and starts a test for each of two chapters. It checks the intents
 * and request fields at every step. The second test covers a chapter request refused for lack of a
 * token.
 */
package com.valmerix.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.R
import com.valmerix.backend.StubBackend
import com.valmerix.datamodels.UserProfile
import com.valmerix.fragment.AskAiCourseBottomSheetFragment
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
class AskAIChapterSelectionActivityTest {
    private lateinit var backend: StubBackend
    /**
     * This reads the current application on each access.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend = StubBackend().start()
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * This idles until the condition holds or 10 s pass, then asserts, so a timeout fails the
     * test.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    /**
     * An unattached RecyclerView has no view holders until it is measured and laid out, so a
     * 1080x1920 pass creates the rows. The !! fails when the row is not laid out.
     */
    private fun RecyclerView.clickRow(position: Int) {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pickACourseThenTwoChaptersAndGetATestForEach() {
        UserCacheManager(app).saveUserProfile(UserProfile(userId = "7", token = "tok-7"))
        // catId picks the user's group, and enrolled_course holds the cached courses that the
        // sheet filters.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("catId", "9")
            .putString("enrolled_course", """[
                {"id":"101","title":"Class 11 Physics","catId":"9","contentCount":40,"categoryName":"Physics"},
                {"id":"102","title":"Class 11 Physics Mock Tests","catId":"9","contentCount":40},
                {"id":"103","title":"Class 11 Chemistry","catId":"9","contentCount":10},
                {"id":"104","title":"Class 12 Physics","catId":"8","contentCount":50}]""")
            .apply()
        val controller = Robolectric.buildActivity(AiMoreFeatureActivity::class.java,
            Intent().putExtra("CREATE_TYPE", 3)).setup()
        // The sheet is opened for tool 3 with an empty second argument.
        AskAiCourseBottomSheetFragment(3, "").show(controller.get().supportFragmentManager, "courses")
        shadowOf(Looper.getMainLooper()).idle()
        // the sheet comes back with its tool when the screen is recreated, as after a rotation
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val host = controller.get()
        // The same sheet is found again by its tag after recreation.
        val sheet = host.supportFragmentManager.findFragmentByTag("courses") as AskAiCourseBottomSheetFragment

        // only the course of the user's group with more than 10 items and no excluded word is offered
        val courses = sheet.requireView().findViewById<RecyclerView>(R.id.rvCourseData)
        // Of the four saved courses, 104 belongs to group 8, 103 has exactly 10 items, and 102's
        // title carries an excluded word, which leaves only 101.
        assertEquals(1, courses.adapter!!.itemCount)
        courses.clickRow(0)
        val opened = shadowOf(host).nextStartedActivity
        assertEquals("101", opened.getStringExtra("courseId"))
        // The tool number passes through the sheet unchanged, and the course type for tool 3 is
        // "test".
        assertEquals(3, opened.getIntExtra("CREATE_TYPE", 0))
        assertEquals("test", opened.getStringExtra("COURSE_TYPE"))

        // The chapter screen is built from the sheet's intent, as the app would start it.
        val screen = Robolectric.buildActivity(AskAIChapterSelectionActivity::class.java, opened).setup().get()
        val chapters = screen.findViewById<RecyclerView>(R.id.rvTestsChapter)
        // The stub answers two chapters for this course.
        idleUntil { chapters.adapter?.itemCount == 2 }
        assertEquals("test", backend.requestsTo("getSubCoursesListWithCourseType").single()["type"])

        val quizIds = ArrayList<String?>()
        for (position in 0..1) {
            chapters.clickRow(position)
            // The wait also requires the list to be visible again, because the list is hidden
            // while a test is requested.
            idleUntil { shadowOf(screen).peekNextStartedActivity() != null && chapters.visibility == View.VISIBLE }
            val test = shadowOf(screen).nextStartedActivity
            assertEquals(TestActivity::class.java.name, test.component?.className)
            quizIds.add(test.getStringExtra("relatedQuizId"))
        }
        // The quiz ids are the ones the stub answers for the two chapters, in click order.
        assertEquals(listOf("1001", "1002"), quizIds)
        val asked = backend.requestsTo("getPractiseTestExistingOrCreated")
        assertEquals(listOf("2001", "2002"), asked.map { it["chapterId"] })
        // Each request sends the chapter's id and uses the chapter title as its query.
        assertEquals(listOf("Motion in a Straight Line", "Laws of Motion"), asked.map { it["query"] })
        // The second request still carries the course id, so it is kept across clicks.
        assertEquals("101", asked[1]["courseId"])
    }

    @Test
    fun chaptersRefusedByTheServerShowItsMessageAndNoList() {
        // no signed-in user: the request carries no token and the backend refuses it
        val screen = Robolectric.buildActivity(AskAIChapterSelectionActivity::class.java,
            Intent().putExtra("courseId", "101").putExtra("courseName", "Class 11 Physics")
                .putExtra("subjectName", "Physics").putExtra("CREATE_TYPE", 1)).setup().get()
        // The toast is the only sign of the refusal that the test waits for.
        idleUntil { ShadowToast.getLatestToast() != null }

        // The server's own message is shown as is.
        assertEquals("Unauthorized", ShadowToast.getTextOfLatestToast())
        // A refused request never sets an adapter, so no list is shown.
        assertNull(screen.findViewById<RecyclerView>(R.id.rvTestsChapter).adapter)
    }
}
