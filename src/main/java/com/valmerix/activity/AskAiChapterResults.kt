/*
 * Turns the AI tool answers that the chapter screen observes into navigation. Each observer hands
 * its FlashcardAiResponse to showResult with a lambda that builds the target Intent, so an Intent
 * is built only when foundContent is true. The study plan, mind map, summary and video observers
 * share docViewer, the flashcard observer opens FlashCardActivityNew and the test observer opens
 * TestActivity. onLoaderStateReady stands apart and only swaps the loader views for the chapter
 * list.
 */
package com.valmerix.activity

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.valmerix.R
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.datamodels.FlashcardAiResponse
import com.valmerix.ui.FlashCardActivityNew

/*
 * What the chapter screen does with an AI tool's answer: as AiMoreFeatureActivity does, found
 * content opens its screen with the same extras, and nothing found shows "please ask a relevant
 * question".
 */

/** Ends the chapter screen's loader: hides it and shows the chapter list again. */
fun onLoaderStateReady(activity: AskAIChapterSelectionActivity) {
    activity.findViewById<View>(R.id.loaderAnimation).visibility = View.GONE
    activity.findViewById<View>(R.id.tvLoaderText).visibility = View.GONE
    activity.findViewById<View>(R.id.rvTestsChapter).visibility = View.VISIBLE
}

/**
 * The lambda runs only in the found branch, so relevantData is never read when nothing was found.
 */
private fun showResult(activity: AskAIChapterSelectionActivity, response: FlashcardAiResponse, open: () -> Intent) {
    if (response.foundContent) {
        activity.startActivity(open())
    } else {
        Toast.makeText(activity, activity.getString(R.string.please_ask_a_relevant_question), Toast.LENGTH_SHORT).show()
    }
}

/**
 * conId is sent as a Long because DocViewerActivity reads it with getLongExtra; the content type
 * goes as the contentType extra.
 */
private fun docViewer(activity: AskAIChapterSelectionActivity, response: FlashcardAiResponse) =
    Intent(activity, DocViewerActivity::class.java)
        .putExtra("conId", response.relevantData?.conId!!.toLong())
        .putExtra("contentType", response.relevantData.type)

class FlashCardCreatedObserver(private val activity: AskAIChapterSelectionActivity) : Observer<FlashcardAiResponse> {
    override fun onChanged(response: FlashcardAiResponse) = showResult(activity, response) {
        // Both content_ID and courseId carry the same conId as text; toString on the nullable
        // value turns a missing one into "null".
        Intent(activity, FlashCardActivityNew::class.java)
            .putExtra("content_ID", (response.relevantData?.conId).toString())
            .putExtra("courseId", (response.relevantData?.conId).toString())
            .putExtra("TITLE", response.relevantData?.title)
            .putExtra("DURATION", "")
    }
}

class StudyPlanObserver(private val activity: AskAIChapterSelectionActivity) : Observer<FlashcardAiResponse> {
    override fun onChanged(response: FlashcardAiResponse) = showResult(activity, response) { docViewer(activity, response) }
}

class TestObserver(private val activity: AskAIChapterSelectionActivity) : Observer<FlashcardAiResponse> {
    override fun onChanged(response: FlashcardAiResponse) = showResult(activity, response) {
        val intent = Intent(activity, TestActivity::class.java).putExtra("aiWithTestId", true)
        val quickResult = response.relevantData?.testQuickResult
        // Inline quiz data wins: relatedQuizId is added only when testQuickResult is null or
        // empty, so the intent carries one of the two keys beside aiWithTestId.
        if (!quickResult.isNullOrEmpty()) intent.putExtra("relatedQuizData", quickResult)
        else intent.putExtra("relatedQuizId", (response.relevantData?.conId).toString())
    }
}

class MindMapObserver(private val activity: AskAIChapterSelectionActivity) : Observer<FlashcardAiResponse> {
    override fun onChanged(response: FlashcardAiResponse) = showResult(activity, response) { docViewer(activity, response) }
}

class SummaryObserver(private val activity: AskAIChapterSelectionActivity) : Observer<FlashcardAiResponse> {
    override fun onChanged(response: FlashcardAiResponse) = showResult(activity, response) { docViewer(activity, response) }
}

class VideoObserver(private val activity: AskAIChapterSelectionActivity) : Observer<FlashcardAiResponse> {
    override fun onChanged(response: FlashcardAiResponse) = showResult(activity, response) { docViewer(activity, response) }
}
