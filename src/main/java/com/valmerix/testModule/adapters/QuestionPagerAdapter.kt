package com.valmerix.testModule.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.valmerix.R
import com.valmerix.datamodels.TestQuestion

/**
 * Pages through test questions, one question with its options a page. Tapping an option answers the
 * question once: the right option turns green and a wrong choice red, and [callback] hears of it.
 *
 * The screens also pass four flags, a test id, their [QuestionsViewModel], the subscription state
 * and an extra object; the pages of this version read none of them.
 */
class QuestionPagerAdapter(
    isTimed: Boolean,
    private val context: Context,
    private val questions: ArrayList<TestQuestion>,
    isRevision: Boolean,
    testId: String,
    showSolutions: Boolean,
    viewModel: QuestionsViewModel,
    markAnswers: Boolean,
    isActiveSubscription: Boolean,
    extra: Any?,
) : PagerAdapter() {

    /** Told when a question on a page gets answered. */
    fun interface Callback {
        fun onQuestionAnswered(position: Int)
    }

    @JvmField
    var callback: Callback? = null

    override fun getCount(): Int = questions.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val question = questions[position]
        val inflater = LayoutInflater.from(context)
        val page = inflater.inflate(R.layout.item_revision_question, container, false)
        page.findViewById<TextView>(R.id.tvQuestion).text = question.question
        val options = page.findViewById<LinearLayout>(R.id.llOptions)
        question.options.forEachIndexed { index, text ->
            val option = inflater.inflate(R.layout.item_revision_option, options, false) as TextView
            option.text = text
            option.setOnClickListener {
                if (question.selectedOption == -1) {
                    question.selectedOption = index
                    markAnswer(options, question)
                    callback?.onQuestionAnswered(position)
                }
            }
            options.addView(option)
        }
        markAnswer(options, question)
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    private fun markAnswer(options: LinearLayout, question: TestQuestion) {
        if (question.selectedOption == -1) return
        options.getChildAt(question.selectedOption)?.setBackgroundResource(R.color.revision_wrong)
        options.getChildAt(question.correctOption)?.setBackgroundResource(R.color.revision_right)
    }
}
