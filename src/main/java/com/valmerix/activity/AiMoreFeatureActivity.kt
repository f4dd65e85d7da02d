/*
 * Runs one AI request screen whose mode comes from the CREATE_TYPE extra. onCreate sets titles,
 * hints, empty-state art and a tint colour for modes 1 to 6, then wires the back, send and create
 * controls. A send passes the typed text through submitQuery to a generate method or an inline
 * branch. Each of these logs an analytics event, starts the staged loader and calls the matching
 * AskAiViewModel request. The result arrives on the shared aiResponseLiveData, and each branch
 * handles one value by opening a viewer or showing an error state, bumps a stored usage counter
 * and removes its observers.
 */
package com.valmerix.activity

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager

import com.valmerix.R
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.databinding.ActivityAiMoreFeatureBinding
import com.valmerix.ui.FlashCardActivityNew
import com.valmerix.util.UserCacheManager
import com.valmerix.viewmodels.AskAiViewModel
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Per-screen state lives in plain fields and savedInstanceState is not read, so a recreated screen
 * rebuilds everything from the intent extras.
 */
class AiMoreFeatureActivity : BaseActivity() {
    private lateinit var binding: ActivityAiMoreFeatureBinding
    private lateinit var askAiViewModel: AskAiViewModel
    /**
     * Selects the mode. A value of 0 matches no branch in this class, which leaves the layout
     * defaults in place and makes a send do nothing after the length check.
     */
    var createType = DEFAULT_CREATE_TYPE
    /**
     * Rebuilt on each showLoadingSteps call. The delayed posts read this field when they run, so a
     * newer request replaces the list that older pending posts index.
     */
    var loadingSteps:ArrayList<String>? = null
    var startTimeMillis = 0L
    var query = ""
    /**
     * Hex colour used for the status bar on API 24 to 33 and as the first stop of the background
     * gradient. Each mode overwrites it in onCreate.
     */
    var statusBarColor = "#ECF9FF"
    var groupId = ""
    var sharedPreferences: SharedPreferences? = null
    var firebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Bound to the main looper, so the delayed loader-text updates run on the UI thread and may
     * touch views.
     */
    private val loaderHandler = Handler(Looper.getMainLooper())
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiMoreFeatureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The view model is scoped to this activity and outlives configuration changes, unlike the
        // fields above. The cache manager is assigned before any request can start.
        askAiViewModel = ViewModelProvider(this)[AskAiViewModel::class.java]
        askAiViewModel.userCacheManager = UserCacheManager.getInstance(this)
        // Missing extras fall back to mode 0 and empty strings, so the screen still opens with no
        // arguments.
        createType = intent.getIntExtra("CREATE_TYPE", DEFAULT_CREATE_TYPE)
        query = intent.getStringExtra("QUERY") ?: ""
        groupId = intent.getStringExtra("GROUPID") ?: ""
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // Each branch sets the same group of views plus the colour. Mode 1 does not set the input
        // hint, so the layout default stays.
        when(createType){
            1 -> {
                binding.tvTitle.text = getString(R.string.get_flashcard)
                binding.tvCreate.text = getString(R.string.select_chapter_create_flashcard)
                binding.ivError.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_ai_empty_flash
                    )
                )
                binding.tvErrorSubtitle.visibility = View.GONE
                binding.tvErrorTitle.text = getString(R.string.select_course_create_flashcard)
                statusBarColor = "#ECF9FF"
            }
            2 -> {
                binding.etChat.hint = getString(R.string.get_study_plans)
                binding.tvTitle.text = getString(R.string.create_timetable)
                binding.tvCreate.text = getString(R.string.select_a_chapter_to_create_study_plan)
                binding.ivError.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_ai_empty_study
                    )
                )
                binding.tvErrorSubtitle.visibility = View.GONE
                binding.tvErrorTitle.text = getString(R.string.select_course_create_studyplan)
                statusBarColor = "#FFFCF2"
            }
            3 -> {
                binding.etChat.hint = getString(R.string.get_practice_test)
                binding.tvTitle.text = getString(R.string.create_practice_test)
                binding.tvCreate.text = getString(R.string.select_chapter_create_practice)
                binding.ivError.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_ai_empty_practice
                    )
                )
                binding.tvErrorSubtitle.visibility = View.GONE
                binding.tvErrorTitle.text = getString(R.string.select_course_create_practice)
                statusBarColor = "#FFF8FE"
            }
            4 -> {
                binding.etChat.hint = getString(R.string.type_to_get_notes)
                binding.tvTitle.text = getString(R.string.generate_maps)
                binding.tvCreate.text = getString(R.string.select_chapter_create_notes)
                binding.ivError.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_ai_empty_gnotes
                    )
                )
                binding.tvErrorSubtitle.visibility = View.GONE
                binding.tvErrorTitle.text = getString(R.string.select_course_create_notes)
                statusBarColor = "#F0FFFA"
            }
            5 -> {
                binding.etChat.hint = getString(R.string.type_to_get_summary)
                binding.tvTitle.text = getString(R.string.quick_summary)
                binding.tvCreate.text = getString(R.string.select_a_chapter_to_create_quick_summary)
                binding.ivError.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_ai_empty_summary
                    )
                )
                binding.tvErrorSubtitle.visibility = View.GONE
                binding.tvErrorTitle.text = getString(R.string.select_a_chapter_type_create_quick_summary)
                statusBarColor = "#F7F2FF"
            }
            6 -> {
                binding.etChat.hint = getString(R.string.type_to_get_video_doc)
                binding.tvTitle.text = getString(R.string.learn_videos)
                binding.tvCreate.text = getString(R.string.select_a_chapter_to_watch_video)
                binding.ivError.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_ai_empty_learn_video
                    )
                )
                binding.tvErrorSubtitle.visibility = View.GONE
                binding.tvErrorTitle.text = getString(R.string.select_course_to_create_video)
                statusBarColor = "#FFF2FE"
            }
        }
        // On API 34 and above, content draws behind the system bars and the navigation bar stays
        // hidden until swiped in. No status bar colour is set on this path, so the mode colour
        // reaches only the gradient.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Edge-to-edge layout with a platform-specific insets controller
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val insetsController = WindowInsetsControllerCompat(window, window.decorView)
            insetsController.hide(WindowInsetsCompat.Type.navigationBars())
            insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            window.statusBarColor = Color.parseColor(statusBarColor)
        } else {
            // Below API 24 the mode colour is ignored and the bar is white.
            window.statusBarColor = Color.parseColor("#FFFFFF")
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The safe cast yields null when the drawable is not a GradientDrawable, and the root
            // background is then set to null.
            val gradientDrawable = ContextCompat.getDrawable(this, R.drawable.gradient_login) as? GradientDrawable
            // With three evenly spaced stops, the tint fades to white by the middle of the
            // gradient and stays white after it.
            gradientDrawable?.colors = intArrayOf(
                Color.parseColor(statusBarColor),
                Color.WHITE,
                Color.WHITE
            )
            binding.root.background = gradientDrawable
        }
        binding.ivBackButton.setOnClickListener {
            finish()
        }
        // A query passed in the intent runs at once for modes 1 to 4, without the five-character
        // check in submitQuery. For modes 5 and 6 the text is only placed in the field for the
        // user to send.
        if(query.isNotEmpty()) {
            binding.etChat.setText(query)
            when (createType) {
                1 -> generateFlashcards(binding.etChat.text.toString())
                2 -> generateStudyPlan(binding.etChat.text.toString())
                3 -> generatePracticeTest(binding.etChat.text.toString())
                4 -> generateMindMap(binding.etChat.text.toString())
            }
        }
        // Both controls share the same submit path.
        binding.ivSend.setOnClickListener {
            submitQuery()
        }
        binding.tvCreate.setOnClickListener{
            submitQuery()
        }
    }

    /**
     * Requires at least five characters after trimming. For example, "  abc  " trims to 3 and
     * shows a toast, while "hello" passes; the untrimmed text is what gets sent. Modes 1 to 4
     * delegate to their methods, and 5 and 6 run inline with the same observe-once pattern.
     */
    private fun submitQuery() {
        if (binding.etChat.text.toString().trim().length >= 5){
            when (createType) {
                1 -> generateFlashcards(binding.etChat.text.toString())
                2 -> generateStudyPlan(binding.etChat.text.toString())
                3 -> generatePracticeTest(binding.etChat.text.toString())
                4 -> generateMindMap(binding.etChat.text.toString())
                5 -> {
                    firebaseAnalytics!!.logEvent("AskAI_quicksummary_search", null)
                    showLoadingSteps()
                    // The request starts before the observer is attached. Under LiveData lifecycle
                    // rules, the observer only acts while this activity is at least started.
                    askAiViewModel.quickSummaryApi(binding.etChat.text.toString())
                    askAiViewModel.aiResponseLiveData.observe(this) {
                        if(it.foundContent){
                            binding.clErrorView.visibility = View.VISIBLE
                            binding.etChat.text.clear()
                            val bundle = Bundle()
                            // This branch needs relevantData and its conId when foundContent is
                            // true. The viewer receives conId as a long and the content type as a
                            // string.
                            bundle.putLong("conId", it.relevantData?.conId!!.toLong())
                            bundle.putString("contentType",it.relevantData.type)
                            val intent = Intent(this, DocViewerActivity::class.java)
                            intent.putExtras(bundle)
                            startActivity(intent)
                        }else{
                            binding.clErrorView.visibility = View.VISIBLE
                            binding.ivError.setImageDrawable(
                                ContextCompat.getDrawable(
                                    this,
                                    R.drawable.ic_aierror
                                )
                            )
                            binding.tvErrorSubtitle.visibility = View.VISIBLE
                            binding.tvErrorTitle.text = getString(R.string.please_ask_a_relevant_question)
                        }
                        // The counter rises by one for each handled response, found or not. It is
                        // a read-add-write committed with apply, which persists in the background.
                        sharedPreferences!!.edit().putInt("ai_access_count", sharedPreferences!!.getInt(
                            "ai_access_count",0)+1).apply()
                        // Removing every observer this activity holds on the LiveData makes each
                        // request handle a single emission.
                        askAiViewModel.aiResponseLiveData.removeObservers(this)
                    }
                }
                6 -> {
                    // Same flow as mode 5, differing only in the event name and the videoDocApi
                    // request.
                    firebaseAnalytics!!.logEvent("AskAI_video_search", null)
                    showLoadingSteps()
                    askAiViewModel.videoDocApi(binding.etChat.text.toString())
                    askAiViewModel.aiResponseLiveData.observe(this) {
                        if(it.foundContent){
                            binding.clErrorView.visibility = View.VISIBLE
                            binding.etChat.text.clear()
                            val bundle = Bundle()
                            bundle.putLong("conId", it.relevantData?.conId!!.toLong())
                            bundle.putString("contentType",it.relevantData.type)
                            val intent = Intent(this, DocViewerActivity::class.java)
                            intent.putExtras(bundle)
                            startActivity(intent)
                        }else{
                            binding.clErrorView.visibility = View.VISIBLE
                            binding.ivError.setImageDrawable(
                                ContextCompat.getDrawable(
                                    this,
                                    R.drawable.ic_aierror
                                )
                            )
                            binding.tvErrorSubtitle.visibility = View.VISIBLE
                            binding.tvErrorTitle.text = getString(R.string.please_ask_a_relevant_question)
                        }
                        sharedPreferences!!.edit().putInt("ai_access_count", sharedPreferences!!.getInt(
                            "ai_access_count",0)+1).apply()
                        askAiViewModel.aiResponseLiveData.removeObservers(this)
                    }
                }
            }
        }else{
            // Too-short input starts no request, shows no loader and changes no counter.
            Toast.makeText(this,getString(R.string.please_explain_your_question),Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Hides the result panel, shows the loader and queues three text changes. Every caller is a
     * mode 1 to 6 branch, so the list always holds three entries and index 2 exists when the last
     * post runs.
     */
    private fun showLoadingSteps() {
        binding.clErrorView.visibility = View.GONE
        loadingSteps = ArrayList()
        loadingSteps!!.add("Understanding your requirement")
        loadingSteps!!.add("Gathering information")
        when(createType){
            1 -> loadingSteps!!.add("Generating your flashcards")
            2 -> loadingSteps!!.add("Generating your Study plan")
            3 -> loadingSteps!!.add("Generating your practice test")
            4 -> loadingSteps!!.add("Generating your notes")
            5 -> loadingSteps!!.add("Generating your Quick Summary")
            6 -> loadingSteps!!.add("Generating your videos")
        }
        binding.loaderAnimation.visibility = View.VISIBLE
        binding.tvLoaderText.visibility = View.VISIBLE
        // The steps show at 0, 5500 and 11000 ms. They still fire after a result has hidden the
        // loader; onDestroy removes those still pending.
        repeat(3){
            loaderHandler.postDelayed({
                 binding.tvLoaderText.text = loadingSteps!![it]
            },(it * 5500).toLong())
        }

        // Hides the loader when the first value is true. The observer is removed after that first
        // value whether it is true or false, so a later true is not seen by this call.
        askAiViewModel.loaderState.observe(this){
            if(it) {
                binding.loaderAnimation.visibility = View.GONE
                binding.tvLoaderText.visibility = View.GONE
            }
            askAiViewModel.loaderState.removeObservers(this)
        }
    }

    /**
     * Unlike the other generate methods, this one starts the request before the loader is shown.
     * On a hit it opens the flashcard screen with conId as both content and course id. If
     * relevantData is null, those extras become the string "null" and the title is null.
     */
    private fun generateFlashcards(query:String){
        firebaseAnalytics!!.logEvent("AskAI_flashcard_search", null)
        askAiViewModel.flashCardCreatedApi(query,"","")
        showLoadingSteps()
        askAiViewModel.aiResponseLiveData.observe(this) {
            if(it.foundContent){
                // After a hit, the field is cleared and the panel hidden by showLoadingSteps is
                // shown again before the next screen opens.
                binding.etChat.text.clear()
                binding.clErrorView.visibility = View.VISIBLE
                val intent = Intent(this, FlashCardActivityNew::class.java)
                intent.putExtra("content_ID", (it.relevantData?.conId).toString())
                intent.putExtra("courseId", (it.relevantData?.conId).toString())
                intent.putExtra("TITLE", it.relevantData?.title)
                intent.putExtra("DURATION", "")
                startActivity(intent)
            }else{
                binding.clErrorView.visibility = View.VISIBLE
                binding.ivError.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_aierror
                    )
                )
                binding.tvErrorSubtitle.visibility = View.VISIBLE
                binding.tvErrorTitle.text = getString(R.string.please_ask_a_relevant_question)
            }
            sharedPreferences!!.edit().putInt("ai_access_count", sharedPreferences!!.getInt("ai_access_count",0)+1).apply()
            askAiViewModel.aiResponseLiveData.removeObservers(this)
        }
    }

    /**
     * Mode 2 flow. On a hit it opens the document viewer with the returned content id and type,
     * like modes 4 to 6.
     */
    private fun generateStudyPlan(query:String){
        firebaseAnalytics!!.logEvent("AskAI_studyplan_search", null)
        showLoadingSteps()
        askAiViewModel.studyPlannerQueryApi(query,"","")
        askAiViewModel.aiResponseLiveData.observe(this){
            if(it.foundContent){
                binding.etChat.text.clear()
                binding.clErrorView.visibility = View.VISIBLE
                val bundle = Bundle()
                bundle.putLong("conId", it.relevantData?.conId!!.toLong())
                bundle.putString("contentType",it.relevantData.type)
                val intent = Intent(this, DocViewerActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }else{
                binding.clErrorView.visibility = View.VISIBLE
                binding.ivError.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_aierror
                    )
                )
                binding.tvErrorSubtitle.visibility = View.VISIBLE
                binding.tvErrorTitle.text = getString(R.string.please_ask_a_relevant_question)
            }
            sharedPreferences!!.edit().putInt("ai_access_count", sharedPreferences!!.getInt(
                "ai_access_count",0)+1).apply()
            askAiViewModel.aiResponseLiveData.removeObservers(this)
        }
    }

    /**
     * Mode 3 flow. On a hit it opens the test screen, and on a miss it shows the shared error
     * state.
     */
    private fun generatePracticeTest(query: String) {
        firebaseAnalytics!!.logEvent("AskAI_test_search", null)
        showLoadingSteps()
        askAiViewModel.testExistingCreatedApi(query,"","")
        askAiViewModel.aiResponseLiveData.observe(this){
            if(it.foundContent){
                binding.clErrorView.visibility = View.VISIBLE
                binding.etChat.text.clear()
                // A non-empty testQuickResult is passed as ready quiz data. Otherwise only the
                // content id goes as relatedQuizId, and both paths set aiWithTestId.
                if(it.relevantData?.testQuickResult != null && it.relevantData.testQuickResult.isNotEmpty()) {
                    val intent = Intent(this, TestActivity::class.java)
                    intent.putExtra("relatedQuizData", it.relevantData.testQuickResult)
                    intent.putExtra("aiWithTestId", true)
                    startActivity(intent)
                }else{
                    val intent = Intent(this, TestActivity::class.java)
                    intent.putExtra("relatedQuizId", (it.relevantData?.conId).toString())
                    intent.putExtra("aiWithTestId", true)
                    startActivity(intent)
                }
            }else{
                binding.clErrorView.visibility = View.VISIBLE
                binding.ivError.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_aierror
                    )
                )
                binding.tvErrorSubtitle.visibility = View.VISIBLE
                binding.tvErrorTitle.text = getString(R.string.please_ask_a_relevant_question)
            }
            sharedPreferences!!.edit().putInt("ai_access_count", sharedPreferences!!.getInt("ai_access_count",0)+1).apply()
            askAiViewModel.aiResponseLiveData.removeObservers(this)
        }
    }

    /**
     * Mode 4 flow, using mindMapApi with two empty extra arguments, the same as the other generate
     * methods.
     */
    private fun generateMindMap(query:String) {
        firebaseAnalytics!!.logEvent("AskAI_mindmap_search", null)
        showLoadingSteps()
        askAiViewModel.mindMapApi(query,"","")
        askAiViewModel.aiResponseLiveData.observe(this){
            if(it.foundContent){
                binding.clErrorView.visibility = View.VISIBLE
                binding.etChat.text.clear()
                val bundle = Bundle()
                bundle.putLong("conId", it.relevantData?.conId!!.toLong())
                bundle.putString("contentType",it.relevantData.type)
                val intent = Intent(this, DocViewerActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }else{
                binding.clErrorView.visibility = View.VISIBLE
                binding.ivError.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_aierror
                    )
                )
                binding.tvErrorSubtitle.visibility = View.VISIBLE
                binding.tvErrorTitle.text = getString(R.string.please_ask_a_relevant_question)
            }
            sharedPreferences!!.edit().putInt("ai_access_count", sharedPreferences!!.getInt(
                "ai_access_count",0)+1).apply()
            askAiViewModel.aiResponseLiveData.removeObservers(this)
        }
    }

    /**
     * A null token matches every pending callback and message on this handler. Clearing them
     * before super.onDestroy keeps queued text updates from reaching views of a destroyed screen.
     */
    override fun onDestroy() {
        loaderHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        /**
         * No branch in this class handles 0, so it works as a no-mode value.
         */
        const val DEFAULT_CREATE_TYPE = 0
    }
}
