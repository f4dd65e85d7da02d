/*
 * Wires a ContentViewModel to the screen: onCreate fills it with the content id, type and shared
 * helpers, registers observers for the details, extra details and up-next list, then starts the
 * loads in a lifecycle coroutine. The details observer drives the rest: a loaded detail fills the
 * text views, enables saving, records the recent view and asks for the up-next list, while a null
 * one shows the view model's error message. Saving stores the current HTML and scroll position
 * through the view model.
 */
package com.valmerix.contentLearn

import android.os.Bundle
import com.valmerix.util.CommonUtil
import android.view.View
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.valmerix.R
import com.valmerix.activity.contentDetailsJob
import com.valmerix.activity.fetchContentExtraDetailsJob
import com.valmerix.contentLearn.viewmodel.ContentViewModel
import com.valmerix.di.AppComponent
import com.valmerix.retrofit2.CommonParams
import com.valmerix.sqlite.ContentPageDbHelper
import com.valmerix.util.UserCacheManager
import kotlinx.coroutines.launch

/**
 * Shows one piece of content, opened with the extras "conId" (and "contentType"): its detail and
 * extra details from the backend, what comes up next, and a button that saves it for offline
 * reading. Each opened content is added to the recently viewed list.
 */
class DocViewerActivity : Hilt_DocViewerActivity() {
    lateinit var mContVModel: ContentViewModel
    val logTag = "DocViewerActivity"

    /**
     * Wraps the default factory with AppComponent's, which is what ViewModelProvider(this) uses to
     * create ContentViewModel.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        AppComponent.viewModelFactory(this, super.getDefaultViewModelProviderFactory())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_doc_viewer)
        mContVModel = ViewModelProvider(this)[ContentViewModel::class.java]
        // A missing extra gives 0L, which is then the id for every request this screen makes.
        mContVModel.conId = intent.getLongExtra("conId", 0L)
        mContVModel.contentType = intent.getStringExtra("contentType")
        mContVModel.userCacheManager = UserCacheManager.getInstance(this)
        mContVModel.firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        mContVModel.defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        mContVModel.appEventsLogger = AppEventsLogger.newLogger(this)
        mContVModel.gson = Gson()
        // A copy saved on an earlier visit makes a later save update its row.
        mContVModel.loadSavedContent(contentResolver)

        val saveButton = findViewById<Button>(R.id.btnDocSaveOffline)
        mContVModel.contentDetails.observe(this) { detail ->
            val error = findViewById<TextView>(R.id.tvDocError)
            // A null value means the load failed: the title is cleared, errorMessage is shown and
            // nothing else in this block runs.
            if (detail == null) {
                findViewById<TextView>(R.id.tvDocTitle).text = ""
                error.text = mContVModel.errorMessage
                error.visibility = View.VISIBLE
                return@observe
            }
            error.visibility = View.GONE
            findViewById<TextView>(R.id.tvDocTitle).text = detail.title
            // courseName is used when present; fallbackCourseName only when it is null.
            findViewById<TextView>(R.id.tvDocCourse).text = detail.courseName ?: detail.fallbackCourseName
            findViewById<TextView>(R.id.tvDocContent).text = CommonUtil.fromHtml(detail.htmlContent ?: "")
            saveButton.isEnabled = true
            // Each successful load records a recent view; without a base course id the entry is
            // stored under "0".
            mContVModel.saveRecentView(contentResolver, mContVModel.baseCourseID ?: "0")
            // The up-next request is sent only after details arrive, so the up-next list follows
            // each detail load; each add takes the value first and its key second.
            mContVModel.getUpNextResponse(CommonParams(CommonParams.Builder()
                .add("YOUR_API_KEY", "apiKey")
                .add(mContVModel.conId, "conId")
                .add(mContVModel.userCacheManager?.getToken(), "token")).map)
        }
        mContVModel.contentExtraDetails.observe(this) { extra ->
            findViewById<TextView>(R.id.tvDocBundle).text =
                extra?.bundleName?.let { getString(R.string.doc_bundle, it) } ?: ""
        }
        // Titles are joined with a comma and space; a null title becomes an empty entry.
        mContVModel.upNextListResponse.observe(this) { list ->
            findViewById<TextView>(R.id.tvDocUpNext).text =
                getString(R.string.doc_up_next, list.joinToString { it.title ?: "" })
        }
        saveButton.setOnClickListener {
            // Does nothing until a detail has loaded, since the saved HTML comes from it.
            val detail = mContVModel.contentDetails.value ?: return@setOnClickListener
            // The current scroll offset is saved with the content, along with two empty strings
            // and a new ContentPageDbHelper on each tap.
            mContVModel.saveContentToDatabase(contentResolver, findViewById<ScrollView>(R.id.svDoc).scrollY,
                "", "", detail.htmlContent ?: "", ContentPageDbHelper(this))
            Toast.makeText(this, R.string.doc_saved_offline, Toast.LENGTH_SHORT).show()
        }

        // The observers above are registered before the loads start; the two jobs run in this
        // order in one coroutine that ends when the activity is destroyed.
        lifecycleScope.launch {
            contentDetailsJob()
            fetchContentExtraDetailsJob()
        }
    }
}
