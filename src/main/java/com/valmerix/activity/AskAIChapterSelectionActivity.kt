/*
 * Shows the chapters of one course and, when a chapter is tapped, asks AskAiViewModel for an AI
 * result of the kind chosen by the CREATE_TYPE extra. onCreate reads the course from the intent
 * and fetches its sub-courses through RestClient. SubCoursesCallback fills subCourses and attaches
 * the adapter, which calls onChapterClicked with a position into that same list. onChapterClicked
 * calls showLoader, fires the matching view-model request and observes aiResponseLiveData with one
 * observer per type. showLoader swaps the list for an animated loader and waits on loaderState
 * before calling onLoaderStateReady; createType drives both when blocks, so they must stay in
 * step.
 */
package com.valmerix.activity

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.valmerix.R
import com.valmerix.adapter.AskAiChapterAdapter
import com.valmerix.databinding.ActivityAskAichapterSelectionBinding
import com.valmerix.datamodels.SubCourse
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.valmerix.viewmodels.AskAiViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AskAIChapterSelectionActivity : BaseActivity(), AskAiChapterAdapter.OnChapterSelectedListener {

    companion object {
        /**
         * No branch in onChapterClicked or showLoader matches this value, so with it a chapter tap
         * does nothing.
         */
        private const val DEFAULT_CREATE_TYPE = 0
    }

    private var binding : ActivityAskAichapterSelectionBinding? = null
    private lateinit var sharedPreferences : SharedPreferences
    private lateinit var adapter: AskAiChapterAdapter
    private val subCourses = ArrayList<SubCourse>()
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Selects which AI request a chapter tap makes: 1 flashcards, 2 study plan, 3 practice test, 4
     * mind map, 5 summary, 6 video.
     */
    private var createType = DEFAULT_CREATE_TYPE
    private lateinit var askAiViewModel: AskAiViewModel
    /**
     * Filled from the courseId extra and reused in the sub-course request and in the type 1 to 4
     * AI requests.
     */
    private var courseId = ""
    private var courseType="doc"
    /**
     * Rebuilt on each showLoader call, so texts from an earlier type never carry over.
     */
    private var loaderMessages: ArrayList<String>? = null


    /**
     * Needs "courseId", "courseName" and "subjectName" extras; any one missing throws here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        CommonUtil.applyLocale(this)

        binding = ActivityAskAichapterSelectionBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        askAiViewModel = ViewModelProvider(this)[AskAiViewModel::class.java]
        // userCacheManager has to be set here, before getToken is read for the request parameters
        // below.
        askAiViewModel.userCacheManager = UserCacheManager.getInstance(this)
        firebaseAnalytics  = FirebaseAnalytics.getInstance(this)
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        courseId = intent.getStringExtra("courseId")!!
        val courseName = intent.getStringExtra("courseName")!!
        val subjectName = intent.getStringExtra("subjectName")!!

        // A missing CREATE_TYPE gives 0, and a missing COURSE_TYPE falls back to doc, the same
        // value the field starts with.
        createType = intent.getIntExtra("CREATE_TYPE", DEFAULT_CREATE_TYPE)
        courseType = intent.getStringExtra("COURSE_TYPE") ?: "doc"

        // Builder entries are added as (value, key)
        val params = CommonParams.Builder()
            .add("YOUR_API_KEY", "apiKey")
            .add(askAiViewModel.userCacheManager!!.getToken(), "token")
            .add(courseId, "courseId")
            .add(courseType, "type")
            .build()

        // The request runs asynchronously; the chapter list stays empty until SubCoursesCallback
        // receives the response.
        RestClient.getApiService().getSubCoursesListWithCourseType(params.map).enqueue(SubCoursesCallback(this, params.toString()))
        binding!!.ivBackButton.setOnClickListener(BackButtonListener(this, 1))

        firebaseAnalytics.logEvent("AskAI_chapter_slct_view", null)
    }

    /**
     * Works on the outer activity's subCourses and binding, so it relies on onCreate having set
     * the binding before the request was enqueued.
     */
    inner class SubCoursesCallback(_ctx: Context, _params: String) : Callback<ArrayList<SubCourse>> {
        override fun onResponse(call: Call<ArrayList<SubCourse>>, response: Response<ArrayList<SubCourse>>) {
            val subCoursesListData : kotlin.collections.ArrayList<SubCourse>? = response.body()
            // On an HTTP error the message is shown and no adapter is attached, so the list stays
            // empty and no chapter can be tapped.
            if (!response.isSuccessful) {
                Toast.makeText(this@AskAIChapterSelectionActivity, response.message(), Toast.LENGTH_LONG)
                    .show()
                return
            }
            // The adapter is given this same list, so a position it reports to onChapterClicked
            // indexes subCourses directly.
            subCourses.addAll(subCoursesListData!!)
            adapter = AskAiChapterAdapter(subCourses, this@AskAIChapterSelectionActivity)
            binding!!.rvTestsChapter.layoutManager = LinearLayoutManager(this@AskAIChapterSelectionActivity)
            binding!!.rvTestsChapter.adapter = adapter
        }
        /**
         * Network or parsing failures only show the exception message; the request is not retried.
         */
        override fun onFailure(call: Call<ArrayList<SubCourse>>, t: Throwable) {
            Toast.makeText(this@AskAIChapterSelectionActivity, t.message, Toast.LENGTH_LONG)
                .show()
        }
    }

    /**
     * position indexes subCourses, the same list the adapter shows. Every type reports back
     * through aiResponseLiveData with its own observer.
     */
    override fun onChapterClicked(position: Int) {
        // Clears any observer left by an earlier tap; without this each tap would add another
        // observer and older ones would also react to the next response.
        askAiViewModel.aiResponseLiveData.removeObservers(this)
        // Types 1 to 4 send the title, courseId and subCourseId, while 5 and 6 send only the
        // title. showLoader runs before each request so the loader is on screen when it starts.
        when(createType){
            1 -> {
                firebaseAnalytics.logEvent("AskAI_chapter_slct_flashcard", null)
                showLoader()
                askAiViewModel.flashCardCreatedApi(subCourses[position].title, courseId,subCourses[position].subCourseId)
                askAiViewModel.aiResponseLiveData.observe(this, FlashCardCreatedObserver(this))
            }
            2 -> {
                firebaseAnalytics.logEvent("AskAI_chapter_slct_studyplan", null)
                showLoader()
                askAiViewModel.studyPlannerQueryApi(subCourses[position].title, courseId,subCourses[position].subCourseId)
                askAiViewModel.aiResponseLiveData.observe(this, StudyPlanObserver(this))
            }
            3 -> {
                firebaseAnalytics.logEvent("AskAI_chapter_slct_test", null)
                showLoader()
                askAiViewModel.testExistingCreatedApi(subCourses[position].title, courseId,subCourses[position].subCourseId)
                askAiViewModel.aiResponseLiveData.observe(this, TestObserver(this))
            }
            4 -> {
                firebaseAnalytics.logEvent("AskAI_chapter_slct_mindmap", null)
                showLoader()
                askAiViewModel.mindMapApi(subCourses[position].title,courseId,subCourses[position].subCourseId)
                askAiViewModel.aiResponseLiveData.observe(this, MindMapObserver(this))
            }
            5 -> {
                firebaseAnalytics.logEvent("AskAI_chapter_slct_summary", null)
                showLoader()
                askAiViewModel.quickSummaryApi(subCourses[position].title)
                askAiViewModel.aiResponseLiveData.observe(this, SummaryObserver(this))
            }
            6 -> {
                firebaseAnalytics.logEvent("AskAI_chapter_slct_video", null)
                showLoader()
                askAiViewModel.videoDocApi(subCourses[position].title)
                askAiViewModel.aiResponseLiveData.observe(this, VideoObserver(this))
            }
        }
    }


    /**
     * Hides the chapter list and shows the loader, sets the title and the third loader message for
     * the current createType, and watches loaderState for completion.
     */
    private fun showLoader(){
        binding!!.loaderAnimation.visibility = View.VISIBLE
        binding!!.tvLoaderText.visibility = View.VISIBLE
        binding!!.rvTestsChapter.visibility = View.GONE

        loaderMessages = ArrayList()
        loaderMessages!!.add("Understanding your requirement")
        loaderMessages!!.add("Gathering information")

        when (createType) {
            1 -> {
                loaderMessages!!.add("Generating your flashcards")
                binding!!.tvTitle.text = getString(R.string.create_a_flashcard)
            }
            2 -> {
                loaderMessages!!.add("Creating your study plan")
                binding!!.tvTitle.text = getString(R.string.create_a_study_paln)
            }
            3 -> {
                loaderMessages!!.add("Creating your practice test")
                binding!!.tvTitle.text = getString(R.string.create_a_practice_test)
            }
            4 -> {
                loaderMessages!!.add("Generating your notes")
                binding!!.tvTitle.text = getString(R.string.create_a_notes)
            }

            5 -> {
                loaderMessages!!.add("Generating your Quick Summary")
                binding!!.tvTitle.text = getString(R.string.create_a_summary)
            }

            6 -> {
                loaderMessages!!.add("Generating your videos")
                binding!!.tvTitle.text = getString(R.string.create_a_video)
            }

        }

        // Cycle through the first three loader messages, 2.5 seconds each
        lifecycleScope.launch {
            // Every caller is a branch of onChapterClicked for types 1 to 6, so the list holds
            // three entries. The text changes at 0, 2.5 and 5 seconds, and the last one stays
            // until the screen changes.
            loaderMessages?.take(3)?.forEach { message ->
                binding?.tvLoaderText?.text = message
                delay(2500)
            }
        }

        // Removing first keeps repeated taps from stacking loaderState observers, so a single
        // observer reacts to each true value.
        askAiViewModel.loaderState.removeObservers(this)
        askAiViewModel.loaderState.observe(this) { finished ->
            if (finished){
                // onLoaderStateReady runs in a lifecycleScope coroutine, which is cancelled if the
                // activity is destroyed.
                lifecycleScope.launch {
                    onLoaderStateReady(this@AskAIChapterSelectionActivity)
                }
            }
        }
    }
}
