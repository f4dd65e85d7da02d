/*
 * Drives the revision screen that pages through pending questions. Each test puts questions in the
 * shared AppConstants.pendingQuestionMap, then starts the activity with subscription,
 * attempted-count and course extras. It then inspects the pager, the option colours, the next bar
 * and the exit sheet. Starting the screen empties the shared map, and the screen finishes when
 * nothing is pending or the last page is passed. The tests check paging, that each question is
 * answered once, the exit sheet's text and course card by attempted count, and the cap of fifty
 * pages.
 */
package com.valmerix.activity

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.valmerix.R
import com.valmerix.constant.AppConstants
import com.valmerix.datamodels.TestQuestion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TestRevisionActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Option texts are the id followed by a, b or c, so each is unique to its question; correct is
     * the index of the right option.
     */
    private fun question(id: String, text: String, correct: Int) =
        TestQuestion(id, text, arrayListOf("$id a", "$id b", "$id c"), correct)

    /**
     * Makes count questions keyed q1 to qN in insertion order, with the correct index cycling as
     * it % 3; for example q1 gets 1 and q3 gets 0.
     */
    private fun pending(count: Int) =
        (1..count).associateTo(LinkedHashMap()) { "q$it" to question("q$it", "Question $it?", it % 3) }

    /** Starts the screen as a test screen does: pending questions in the shared map, then the extras. */
    private fun start(questions: MutableMap<String, TestQuestion>?, attempted: Int = 0): TestRevisionActivity {
        // Set before the activity is built because the screen reads this map during setup.
        AppConstants.pendingQuestionMap = questions
        val intent = Intent(app, TestRevisionActivity::class.java)
            .putExtra("isActiveSubscription", false).putExtra("QuestionsAttempted", attempted).putExtra("COURSEID", "c1")
        return Robolectric.buildActivity(TestRevisionActivity::class.java, intent).setup().get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The option rows of the page that shows [text]. */
    private fun optionsOf(activity: TestRevisionActivity, text: String): LinearLayout {
        // Pager children are not looked up by position; the page is found by its question text.
        val pager = activity.binding.viewPagerIncorrect
        val page = (0 until pager.childCount).map { pager.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvQuestion).text == text }
        return page.findViewById(R.id.llOptions)
    }

    /**
     * Assumes the option background is a plain ColorDrawable; the cast throws otherwise.
     */
    private fun colour(view: View) = (view.background as ColorDrawable).color
    private fun colourRes(id: Int) = ContextCompat.getColor(app, id)

    @Test
    fun threePendingQuestionsPageAndAnswer() {
        val activity = start(linkedMapOf("q1" to question("q1", "First?", 0),
            "q2" to question("q2", "Second?", 2), "q3" to question("q3", "Third?", 1)))
        val pager = activity.binding.viewPagerIncorrect
        val bar = activity.binding.lrPreviousNext
        // Starting the screen empties the shared map, and the view model holds the three keys
        // instead.
        assertNull(AppConstants.pendingQuestionMap)
        assertEquals(setOf("q1", "q2", "q3"), activity.viewModel.questionMap.keys)
        // The next bar stays hidden until the current question is answered.
        assertEquals(View.GONE, bar.visibility)

        val first = optionsOf(activity, "First?")
        assertEquals("q1 a", (first.getChildAt(0) as TextView).text.toString())
        // Choosing the correct option colours it right, leaves the others in the neutral option
        // colour, and reveals the next bar.
        first.getChildAt(0).performClick()
        assertEquals(colourRes(R.color.revision_right), colour(first.getChildAt(0)))
        assertEquals(colourRes(R.color.revision_option), colour(first.getChildAt(1)))
        assertEquals(View.VISIBLE, bar.visibility)

        // Idling the main looper lets the page change and the bar reset run before the asserts.
        activity.binding.tvNext1.performClick(); idle()
        assertEquals(1, pager.currentItem)
        assertEquals(View.GONE, bar.visibility)
        val second = optionsOf(activity, "Second?")
        second.getChildAt(0).performClick()
        second.getChildAt(2).performClick() // a question is answered once
        // The first pick, index 0, was wrong, so it shows the wrong colour while the correct index
        // 2 shows right; selectedOption keeps 0 despite the second click.
        assertEquals(colourRes(R.color.revision_wrong), colour(second.getChildAt(0)))
        assertEquals(colourRes(R.color.revision_right), colour(second.getChildAt(2)))
        assertEquals(0, activity.revisionList[1].selectedOption)

        activity.binding.tvNext1.performClick(); idle()
        assertEquals(2, pager.currentItem)
        optionsOf(activity, "Third?").getChildAt(1).performClick()
        // Answering the last page does not finish the screen; only pressing next past it does.
        assertFalse(activity.isFinishing)
        activity.binding.tvNext1.performClick(); idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun exitSheetTextFollowsAttemptedCount() {
        // Pairs of attempted count and expected sheet title, covering the zero, singular and
        // plural wording.
        val cases = listOf(0 to "No questions attempted", 1 to "1 question attempted", 12 to "12 questions attempted")
        for ((attempted, title) in cases) {
            // Only the 12 case stores a course, matching the COURSEID extra c1, and it runs last,
            // so only it expects the course card.
            if (attempted == 12) PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("practiceReviseCourseId", "c1").putString("practiceReviseCourseName", "Algebra")
                .putString("practiceReviseCourseImage", "file:///none/algebra.png").commit()
            val activity = start(pending(2), attempted)
            activity.onBackPressedDispatcher.onBackPressed(); idle()
            val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
            assertTrue(sheet.isShowing)
            assertEquals(title, sheet.findViewById<TextView>(R.id.tvGradeTxtTitle)!!.text.toString())
            val body = sheet.findViewById<TextView>(R.id.tvGradeTxtBody)!!.text.toString()
            // The body opening switches at ten attempts: 0 and 1 get the encouragement text, and
            // 12 gets the great-effort text.
            assertTrue(body, body.startsWith(if (attempted >= 10) "Great effort!" else "Every attempt counts!"))
            val card = sheet.findViewById<View>(R.id.clCourse)!!
            assertEquals(if (attempted == 12) View.VISIBLE else View.GONE, card.visibility)
            if (attempted == 12) assertEquals("Algebra", sheet.findViewById<TextView>(R.id.tvCourseName)!!.text.toString())
            // Showing the sheet must record this analytics event last.
            assertEquals("PrctRev_atmpt_exit_view", FirebaseAnalytics.loggedEvents.last())

            // Continue closes the sheet and keeps the screen. A second back press opens a new
            // sheet, whose exit button finishes the activity.
            sheet.findViewById<View>(R.id.btnContinue)!!.performClick(); idle()
            assertFalse(sheet.isShowing)
            assertFalse(activity.isFinishing)
            activity.onBackPressedDispatcher.onBackPressed(); idle()
            (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(R.id.btnExit)!!.performClick()
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun nonePendingFinishes() {
        // With no pending map the screen finishes at once and its adapter is empty.
        val activity = start(null)
        assertTrue(activity.isFinishing)
        assertEquals(0, activity.adapter.count)
    }

    @Test
    fun atMostFiftyQuestionsArePaged() {
        // Of 73 pending questions only the first 50 are paged, in insertion order, so the last
        // page is question 50.
        val activity = start(pending(73))
        assertEquals(50, activity.adapter.count)
        assertEquals("Question 50?", activity.revisionList.last().question)
        assertFalse(activity.isFinishing)
    }
}
