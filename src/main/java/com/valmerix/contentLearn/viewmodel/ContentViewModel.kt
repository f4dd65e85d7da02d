/*
 * Holds the state of a content screen (player flags, document paging, text-to-speech, highlights)
 * and loads content data from MainRepository on IO coroutines, posting the results to LiveData
 * that the UI observes. Failures are logged to Firebase Analytics through logEvents and sent as a
 * feedback message through sendError. The offline copy moves in a cycle: loadSavedContent reads a
 * stored row into savedContent, saveContentToDatabase edits that copy, and saveContentForOffline
 * writes it back through a ContentResolver keyed by contentUniqueId. Recently viewed lists are
 * kept as JSON strings under a list name in the saved-list table, written through insertIntoDB.
 * The lateinit fields firebaseAnalytics, defaultPreferences and appEventsLogger, and the nullable
 * userCacheManager, must be set before the error paths or onCleared use them.
 */
package com.valmerix.contentLearn.viewmodel

import android.Manifest
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.sqlite.SQLiteDatabaseLockedException
import android.media.AudioAttributes
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.text.TextUtils
import android.util.Log

import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valmerix.contentLearn.model.ContentBundleInfo
import com.valmerix.contentLearn.model.ContentDetail
import com.valmerix.contentLearn.model.ContentErrorLog
import com.valmerix.contentLearn.model.VideoPartTopic
import com.valmerix.datamodels.Content
import com.valmerix.datamodels.ContentPageItem
import com.valmerix.datamodels.RecentlyViewedCourse
import com.valmerix.datamodels.contentPage.ContentPageList
import com.valmerix.remote.repository.MainRepository
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.sqlite.ContentPageDbHelper
import com.valmerix.sqlite.CoursesColumns
import com.valmerix.sqlite.DatabaseContract.OfflineContentContract
import com.valmerix.sqlite.DatabaseContract.SavedListContract
import com.valmerix.util.CommonUtil
import com.valmerix.util.NetworkConnectivity
import com.valmerix.util.UserCacheManager
import com.facebook.appevents.AppEventsLogger
import com.google.android.youtube.player.YouTubePlayer
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.net.SocketException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Keep
class ContentViewModel(private val mainRepository: MainRepository) : ViewModel() {
    var docVideoViewCount = 0
    var directCourseId: String ?= null
    var baseCourseID: String ?= null
    var isDismissedSent = false

    lateinit var gson: Gson
    /**
     * Flushed in onCleared, so it must be initialized before the ViewModel is cleared, or reading
     * it throws UninitializedPropertyAccessException.
     */
    lateinit var appEventsLogger: AppEventsLogger
    var currentBundleId = 0
    var conId = 0L
    var youTubePlayer  : com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer? = null
    var isPlayerPlayBtnClicked = false
    var forceOpen = false
    var isShortVideo: Int = 0
    lateinit var mYtPlayer: YouTubePlayer
    var optionsView = false
    var playerStatus = 0
    /**
     * Starts as null, meaning no player state has been reported yet. The type is Any?, so any
     * state object can be stored.
     */
    var youtubePlayerState = MutableStateFlow<Any?>(null)
    var isYoutubePlayerStop = MutableStateFlow(false)
    /**
     * Nullable flow that starts at 0 milliseconds or seconds, depending on what the player writes.
     */
    var playerCurrentTime: MutableStateFlow<Long>? = MutableStateFlow(0L)
    var isFullScreen = false
    var isInfinity = false
    var scrollPosition = 0
    var unLockAdShown  = false
    var qFlag = 0
    /**
     * Filled only by logErrorToServer. Observers decide how each ContentErrorLog is reported.
     */
    var logError = MutableLiveData<ContentErrorLog>()
    var contentRating = 0;
    var isShownDialog = false
    var highlightColorString = ""
    var subCouName = ""
    var deepLinkCal: String? = null
    /**
     * Four loading messages, ordered from the first wait to the longest wait.
     */
    val docLoadMessages = listOf<String>("Your document is on its way", "Fetching your document from the ValmeRix library", "It's taking a bit longer. Please wait a few more seconds","This is taking a while, please wait a few more seconds")
    var isActiveSubscriptionOfCourseID = MutableLiveData<Boolean>()
    var youtubeURL = "iaKySstDrx0"
    /**
     * Set to true by every exception path of getContentDetail and getContentDetailDoc, not just
     * socket failures.
     */
    var isTimeoutIssue = MutableLiveData<Boolean>()
    /**
     * Pages count from 1. The total page count is kept as a String starting at "0".
     */
    var finalCurrentPage = 1
    var numberOfPages = "0"
    var guid:String = ""
    var retryVideoCount = 0
    var isUndoHighlight = false
    var videoTimeNetOff = 0
    /**
     * Shared by getContentDetail and getContentDetailDoc, and incremented once per call. It is not
     * reset anywhere in this class, so the two loaders together get one retry in total.
     */
    var contentRetryCount = 0
    var videoTimeNetOn = 0
    var startReadingTime = 0L
    var ytChannelName: String? = null
    var isBackPressedFromWvYoutube: Boolean = false
    lateinit var networkConnectivity: NetworkConnectivity

    /**
     * Starts at -1, which no time from getTimeFromDuration can equal.
     */
    var seekTime: Int = -1

    // Resolved once: the numeric content id, or the guid when no id is set
    val contentUniqueId: String by lazy {
        // Because the value is lazy, it is fixed at first read, and later changes to conId or guid
        // are not seen. For example, conId 42 gives "42", while conId 0 with guid "g1" gives "g1".
        val id = conId.toString()
        if (id == "0") guid else id
    }

    var contentType: String ?= null
    var isContentLocked = false
    var isContentLimitReached = false
    var contentTitle = ""
    var isSaved = false

    /**
     * Reads the part before the first ':' as minutes and the number before the first space of the
     * second part as seconds. For example, "3:25 min" gives 3*60 + 25 = 205, "5" gives 300, and
     * null gives 0. A part that is not an integer makes toInt throw NumberFormatException, which
     * is not caught here.
     */
    fun getTimeFromDuration(duration: String?): Int {
        var time: Int
        if (duration != null) {
            val split = duration.split(":")

            time = split[0].toInt() * 60
            if (split.size > 1) time += split[1].split(" ")[0].toInt()
        } else time = 0

        return time
    }

    lateinit var audioManager: AudioManager
    lateinit var playbackAttributes: AudioAttributes

    var ttsText = ""
    /**
     * Nullable, so that onCleared can shut it down only if an engine was created.
     */
    var tts: TextToSpeech? = null
    var isPlayingTts = false

    /**
     * The locally stored copy of the current content, or null when no row was found.
     * saveContentToDatabase uses it to tell an update from an insert.
     */
    var savedContent = MutableLiveData<ContentDetail?>()

    var isShowMoreTimeline = true

    var videoPartTopics: ArrayList<VideoPartTopic> = ArrayList()


    /**
     * sendError dereferences this with !!, so it must be set before any failure path reaches
     * sendError.
     */
    var userCacheManager: UserCacheManager ?= null;


    lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Replaced by the parsed API error message whenever a detail call returns an error body.
     */
    var errorMessage = "Something went wrong. Please try again!"

    /**
     * Logs a "content_error" event with the API name and message. Because of the string
     * concatenation, a null error is logged as the text "null".
     */
    fun logEvents(error: String?, apiname: String) {
        val bundle = Bundle()
        bundle.putString("apiname", apiname)
        bundle.putString("error_msg", "" + error)
        firebaseAnalytics.logEvent("content_error", bundle)
    }

    /**
     * sendError reads "AndroidAdvertiserId" from here, using an empty string when it is absent.
     */
    lateinit var defaultPreferences: SharedPreferences
    /**
     * Builds a multi-line report from the user name, user id, advertiser id, error, API name and
     * parameters, then sends it as feedback with rating 6. Both callbacks are empty, so the result
     * of the call is ignored.
     */
    fun sendError(apiError: String, apiname: String, apiParams: String) {
        val errorMsg =
            "\n--Name: " + userCacheManager!!.getUserName() + " \n--UserId: "+ userCacheManager!!.getUserId()+" \n--ANDROID_ADVERTISER_ID: " +defaultPreferences.getString("AndroidAdvertiserId","")+ " \n--Error: " + apiError + " \n--ApiName: " + apiname + " \n--ApiParams: " + apiParams
        // CommonParams.Builder.add takes the value first and the key second in every call here.
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(userCacheManager?.getToken(), "token")
        builder.add(errorMsg, "message")
        builder.add("" + 6, "rating")
        builder.add("deviceInfo", "deviceInfo")
        val params = CommonParams(builder)
        val call = RestClient.getApiService().sendFeedback(params.getMap())
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
            }
        })
    }


    /**
     * Uses postValue, so it can be called from a background coroutine. The LiveData observer
     * receives the response, API name and parameters together.
     */
    fun logErrorToServer(response: Any, apiname: String?, param: String){
        logError.postValue(ContentErrorLog(response,apiname,param))
    }

    private var _contentDetails = MutableLiveData<ContentDetail>()
    /**
     * Exposes the same MutableLiveData as the private field, so callers can also post to it.
     */
    val contentDetails: MutableLiveData<ContentDetail> get() = _contentDetails

    private var _contentExtraDetails = MutableLiveData<ContentBundleInfo>()
    val contentExtraDetails: MutableLiveData<ContentBundleInfo> get() = _contentExtraDetails


    /**
     * Appended to by feedUpNextFromLocal and cleared when a server up-next call succeeds.
     */
    var upNextList: ArrayList<ContentPageList> = ArrayList()
    val upNextListResponse = MutableLiveData<ArrayList<ContentPageList>>()


    /**
     * Appends to upNextList without clearing it first, so repeated calls accumulate entries. A
     * null list adds nothing. Every entry takes directCourseId as its course id.
     */
    fun feedUpNextFromLocal(dataList: List<ContentPageItem>?) {
        dataList?.forEach {
            var contentType =it.getContentType()
            // Any item whose type is not 1 is given the content type "q" in place of its own.
            if (it.getType() != 1) contentType = "q"
            upNextList.add(
                ContentPageList(
                    it.getConId(),
                    it.getType(),
                    it.getTitle(),
                    it.getDescription(),
                    it.getDuration(),
                    it.getViewCount(),
                    directCourseId,
                    contentType,
                    it.getThumbnail(),
                    it.getRating()
                )
            )
        }
    }



    fun getContentDetail(map: HashMap<String, String>) {
        // Trace of the retry: the first call sets the counter to 1, and a failure launches the
        // retry, which sets it to 2. If the retry fails, 2 < 2 is false, so the result is posted
        // with no further retry.
        contentRetryCount++
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Runs on Dispatchers.IO inside viewModelScope, so the call is cancelled when the
                // ViewModel is cleared.
                val response = mainRepository.getContentPage(map)
                if (response.code() == 200 && response.body() != null) {
                    contentDetails.postValue(response.body())
                } else {
                    // Only responses with an error body take this path. A response whose code is
                    // not 200 and which has no error body posts nothing.
                    if (response!!.errorBody() != null) {
                        // If the parsed message is null, error!! throws NullPointerException,
                        // which the generic catch below handles as a failure.
                        val error = CommonUtil.parseApiError(response)?.message
                        errorMessage = error!!
                        logEvents(errorMessage,"getContentDetail")
                        sendError(errorMessage,"Content_v1_Details",map.toString())
                        if (contentRetryCount<2){
                            // The retry launches a separate coroutine, so this coroutine goes on
                            // to finish without waiting for it.
                            getContentDetail(map)
                        }else{
                            // For a non-2xx Retrofit response, body() is null, so observers
                            // receive null here.
                            contentDetails.postValue(response.body())
                        }



                    }
                }
            } catch (e: SocketException) {
                e.printStackTrace()
                // Marks the failure as a timeout before deciding whether to retry.
                isTimeoutIssue.postValue(true)
                if (contentRetryCount<2){
                    getContentDetail(map)
                }else{
                    contentDetails.postValue(null)
                }
                // Reported after the retry has been launched, so the report and the retry run at
                // the same time.
                sendError(e.message ?: "Unknown error","Content_v1_Details",map.toString())
                logEvents(e.message,"getContentDetail")
            } catch (e: Exception) {
                // Any other exception is also marked as a timeout for the UI.
                isTimeoutIssue.postValue(true)
                if (contentRetryCount<2){
                    getContentDetail(map)
                }else{
                    contentDetails.postValue(null)
                }
                logEvents(e.message,"getContentDetail")
                sendError(e.message ?: "Unknown error","Content_v1_Details",map.toString())
                e.printStackTrace()
            }

        }
    }

    /**
     * Same flow and retry rule as getContentDetail, but it calls the repository's document
     * endpoint. It posts to the same contentDetails, logs under the same names and shares
     * contentRetryCount.
     */
    fun getContentDetailDoc(map: HashMap<String ,String>){
        contentRetryCount++
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = mainRepository.getContentDetailDoc(map)
                if (response.code() == 200 && response.body() != null) {
                    contentDetails.postValue(response.body())
                } else {
                    if (response!!.errorBody() != null) {
                        val error = CommonUtil.parseApiError(response)?.message
                        errorMessage = error!!
                        logEvents(errorMessage,"getContentDetail")
                        sendError(errorMessage,"Content_v1_Details",map.toString())
                        if (contentRetryCount<2){
                            getContentDetailDoc(map)
                        }else{
                            contentDetails.postValue(response.body())
                        }



                    }
                }
            } catch (e: SocketException) {
                e.printStackTrace()
                isTimeoutIssue.postValue(true)
                if (contentRetryCount<2){
                    getContentDetailDoc(map)
                }else{
                    contentDetails.postValue(null)
                }
                sendError(e.message ?: "Unknown error","Content_v1_Details",map.toString())
                logEvents(e.message,"getContentDetail")
            } catch (e: Exception) {
                isTimeoutIssue.postValue(true)
                if (contentRetryCount<2){
                    getContentDetailDoc(map)
                }else{
                    contentDetails.postValue(null)
                }
                // The "Unknown error" fallback matches the one sendError receives.
                logEvents(e.message ?: "Unknown error","getContentDetail")
                sendError(e.message ?: "Unknown error","Content_v1_Details",map.toString())
                e.printStackTrace()
            }

        }
    }

    /**
     * Makes one attempt with no retry. On an exception nothing is posted, and only a
     * SocketException is logged to analytics.
     */
    fun getContentOtherDetail(map: HashMap<String, String>) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = mainRepository.getContentExtraDetail(map)
                // The body is posted whatever the status, so a failed call posts null.
                contentExtraDetails.postValue(response.body())
            } catch (e: SocketException) {
                logEvents(e.message,"getContentOtherDetail")
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }


    /**
     * On success, the local upNextList is cleared and the server list is posted as a separate
     * value. upNextList is not filled from the response here.
     */
    fun getUpNextResponse(map: HashMap<String, String>) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = mainRepository.getUpNext(map)
                if (response!!.isSuccessful) {
                    upNextList.clear()
                    upNextListResponse.postValue(response.body())
                } else {
                    var error = ""
                    // Only a 500 response sends its error body. For other failure codes, sendError
                    // receives an empty string.
                    if (response.code() == 500) {
                        val gson = Gson()
                        // string() reads the error body, and Gson.toJson of a String produces a
                        // quoted, escaped JSON string literal.
                        error = gson.toJson(response.errorBody()!!.string())
                    }
                    sendError(error,"GetCourseNextContent",map.toString())

                }
            } catch (e: SocketException) {
                logEvents(e.message,"getupnext")
                sendError(e.message ?: "Unknown error","GetCourseNextContent",map.toString())
                e.printStackTrace()
            } catch (e: Exception) {
                sendError(e.message ?: "Unknown error","GetCourseNextContent",map.toString())
                e.printStackTrace()
            }
        }
    }

    /**
     * The whole save runs in a new CoroutineScope, not viewModelScope, so it is not cancelled when
     * the ViewModel is cleared. Every exception, including one from saveContentForOffline, is
     * caught and ignored.
     */
    fun saveContentToDatabase(contentResolver: ContentResolver, position: Int, selectedText: String, deSelectedText: String, html: String, contentDatabaseHelper: ContentPageDbHelper) {
       // Reading the lazy id here fixes it on the calling thread, using the current conId and
       // guid.
       contentUniqueId
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // A saved copy (loaded or saved before) means the row exists and is updated. The copy
                // is set on the main thread before the following lines read it.
                val existed = savedContent.value != null
                if (savedContent.value == null) {
                    withContext(Dispatchers.Main) { savedContent.value = contentDetails.value }
                }
                // After the copy above, savedContent.value is the same object as
                // contentDetails.value, so these edits also show on contentDetails.
                savedContent.value?.scrollPosition  = position
                savedContent.value?.selectedWebText = selectedText
                savedContent.value?.deselectedWebText = deSelectedText
                savedContent.value?.htmlContent = html
                savedContent.value?.let {
                    // saveContentForOffline waits one second before writing, and this coroutine
                    // suspends until the write completes.
                    saveContentForOffline(it, existed, contentDatabaseHelper,contentResolver)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Posts the stored ContentDetail, or null when there is no row, the cursor is empty or reading
     * fails. saveContentToDatabase relies on that null to choose an insert.
     */
    fun loadSavedContent(contentResolver: ContentResolver) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Forces the lazy id before it is used in the URI below.
                contentUniqueId
                // The row is looked up by contentUniqueId, the same key saveContentForOffline
                // writes under.
                val uri = Uri.withAppendedPath(OfflineContentContract.CONTENT_URI,contentUniqueId)
                val projection = arrayOf("_id",
                    "content_id",
                    "content_page_data",
                    "content_scroll_position",
                    "doc_selected_web_text",
                    "doc_deselected_web_text")
                val c: Cursor? = contentResolver.query(uri,
                        projection,
                        null,
                        null,
                        null)
                if (c!=null && c.count != 0)
                {
                    if (c.moveToFirst()){
                        val data = c.getString(c.getColumnIndex("content_page_data"))
                        // The whole ContentDetail is restored from the JSON stored by
                        // saveContentForOffline. The three columns below then overwrite their
                        // fields.
                        val contentDetail = Gson().fromJson(data, ContentDetail::class.java)
                        // Indexes 3, 4 and 5 follow the projection order: scroll position,
                        // selected text and deselected text.
                        contentDetail.scrollPosition = c.getInt(3)
                        contentDetail.selectedWebText = c.getString(4)
                        contentDetail.deselectedWebText = c.getString(5)
                        savedContent.postValue(contentDetail);
                    }else{
                        savedContent.postValue(null);
                    }

                }
                else {
                    savedContent.postValue(null);
                }
                c?.close()

            } catch (e : Exception) {
                savedContent.postValue(null);
                e.printStackTrace();
            }
        }
    }


    /**
     * Shared monitor for this ViewModel instance, so that offline writes from overlapping saves
     * run one after another.
     */
    val lock = Any()
    /**
     * Suspends for 1000 ms, then, under lock, stamps savedTime, serializes the whole ContentDetail
     * to JSON and inserts or updates the row for contentUniqueId. A null contentDetail writes
     * nothing.
     */
    suspend fun saveContentForOffline(
        contentDetail: ContentDetail?,
        existed: Boolean,
        contentDatabaseHelper: ContentPageDbHelper?,
        contentResolver: ContentResolver?
    ) {
        delay(1000)
        if (contentDetail != null)
        synchronized(lock) {
            try {
                val currentTS = System.currentTimeMillis()
                val date = Date(currentTS)
                val sdf =
                    SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US)
                val formattedDate = sdf.format(date)
                contentDetail.savedTime = formattedDate
                val dataDocument =
                    Gson().toJson(contentDetail)
                val cv = ContentValues()
                cv.put("content_id", contentUniqueId)
                cv.put("content_page_data", dataDocument)
                // A new row is inserted. The store is capped by the spread of _id values, taken
                // from MAX and MIN on the readable database.
                if (!existed) {
                    val db = contentDatabaseHelper!!.readableDatabase
                    val countCursor = db.rawQuery(
                        "SELECT MAX(_id) AS _id FROM offline_content",
                        null
                    )
                    val minCountCursor = db.rawQuery(
                        "SELECT MIN(_id) AS _id FROM offline_content",
                        null
                    )
                    countCursor.moveToFirst()
                    // count is the largest _id, not the number of rows.
                    val count = countCursor.getInt(0)
                    countCursor.close()
                    minCountCursor.moveToFirst()
                    val minCount = minCountCursor.getInt(0)
                    minCountCursor.close()
                    // Keep the offline store bounded: once full, drop the first stored entry before inserting
                    if (count - minCount < 40) {
                        val uri = contentResolver!!.insert(OfflineContentContract.CONTENT_URI, cv)
                        if (uri != null) {
                            Log.v(
                                "docviewer", "Inserted successfully:for  " + contentDetails.value?.getTitle()
                            )
                        }
                    } else {
                        val column = arrayOf("content_id")
                        val cr = contentResolver!!
                        val uri = OfflineContentContract.CONTENT_URI
                        // The first row in the provider's default order is the one removed. If
                        // there is none, id stays "0".
                        val c = cr.query(uri, column, null, null, null)
                        var id = "0"
                        if (c!=null && c.count != 0) {
                            c.moveToFirst()
                            id = c.getString(0)
                        }
                        c?.close()
                        // Rows are deleted by content_id appended to the URI, not by _id.
                        val deleted = cr.delete(Uri.withAppendedPath(uri, id), null, null)
                        if (deleted != 0) {
                            Log.v("docviewer", "Deleted $deleted rows")
                        }
                        // The new row is inserted after the delete, so the store holds one more
                        // recent entry in place of the removed one.
                        val newUri = cr.insert(uri, cv)
                        if (newUri != null) {
                            Log.v(
                                "docviewer", "Inserted successfully   " + contentDetails.value?.getTitle()
                            )
                        }
                    }
                } else {
                    // This updates the row for contentUniqueId. If the update throws, the same
                    // values are inserted as a new row instead.
                    try {
                        // The update targets the URI with contentUniqueId appended, and passes the
                        // same id as the selection argument.
                        val count = contentResolver!!.update(
                            Uri.withAppendedPath(
                                OfflineContentContract.CONTENT_URI,
                                contentUniqueId
                            ),
                            cv,
                            "content_id",
                            arrayOf(contentUniqueId)
                        )

                        if (count != 0) {
                            Log.v("ContentPageActivity.TAG", "Updated $count rows")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        contentResolver!!.insert(OfflineContentContract.CONTENT_URI,cv)
                    }

                }
            } catch (e: SQLiteDatabaseLockedException) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Builds an entry from the current contentDetails, puts it at the front of the in-memory
     * recentlyViewedCourses and stores the list as JSON. contentDetails.value must hold a content
     * id, or the !! throws.
     */
    suspend fun saveContentForRecentViewedListCourseScreen(contentResolver: ContentResolver) {
        // An empty course name falls back to getFallbackCourseName.
        val courseName = if (TextUtils.isEmpty(contentDetails.value?.getCourseName())) contentDetails.value?.getFallbackCourseName() else contentDetails.value?.getCourseName()
        // The course id is baseCourseID, or "0" when it is null.
        val recentlyViewedCourse = RecentlyViewedCourse(contentDetails.value?.getTitle(),courseName,contentDetails.value?.getContentType(),baseCourseID ?: "0",contentDetails.value?.getContentId()!!.toLong())

        synchronized(recentlyViewedCourses){
            recentlyViewedCourses.add(0,recentlyViewedCourse)
            // LinkedHashSet keeps the first of any equal entries in order, so an earlier copy of
            // this entry is dropped and the new one stays first. Equality is whatever
            // RecentlyViewedCourse's equals and hashCode define.
            val set:Set<RecentlyViewedCourse> = LinkedHashSet(recentlyViewedCourses)
            recentlyViewedCourses.clear()
            recentlyViewedCourses.addAll(set)
        }
        // The copy is taken after the lock is released, so a concurrent add between the two steps
        // can appear in it.
        val listCopy: List<RecentlyViewedCourse> = java.util.ArrayList(recentlyViewedCourses)
        val json = Gson().toJson(listCopy)
        insertIntoDB("recently_viewed_course_wise", json,contentResolver)
    }

    /**
     * Upserts one named list: it queries the URI with the name appended, updates when a row exists
     * and inserts otherwise. Failures are only printed.
     */
    suspend fun insertIntoDB(list_name: String, list_data: String,contentResolver: ContentResolver) {
        try {
            val values = ContentValues()
            values.put("list_name", list_name)
            values.put("list_data", list_data)
            val projection = arrayOf("list_name")
            val uri = Uri.withAppendedPath(SavedListContract.CONTENT_URI,list_name)
            val c = contentResolver.query(uri, projection, null, null, null)
            if (c != null && c.count != 0) {
                c.close()
                contentResolver.update(uri, values, null, null)
            } else {
                c?.close()
                contentResolver.insert(SavedListContract.CONTENT_URI, values)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun isFilesMediaPermissionGranted(context: Context): Boolean {
        // On API 30 and above, it returns true without checking. Below that, both read and write
        // external storage must be granted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //For 11+
            true
        } else ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED

    }

    /**
     * Replaced only when loadRecentlyViewed finds a stored list. It is assigned from an IO thread.
     */
    var recentlyViewedList: List<Content> = ArrayList()
    /**
     * Reads list_data, column index 2, of the row with the given name and parses it as a JSON list
     * of Content. If there is no row, the field is left unchanged.
     */
    fun loadRecentlyViewed(contentResolver: ContentResolver, listName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val cursor = contentResolver.query(SavedListContract.CONTENT_URI,
                arrayOf("_id", "list_name", "list_data"),
                "list_name = ?",
                arrayOf(listName),
                null)

            if (cursor != null && cursor.count != 0) {
                cursor.moveToFirst()
                if (!cursor.isAfterLast) {
                    val listJson = cursor.getString(2)
                    recentlyViewedList = Gson().fromJson<List<Content>>(listJson,
                        object : TypeToken<List<Content>>() {}.type)
                }
            }
            cursor?.close()
        }
    }

    /**
     * In-memory list used only by saveContentForRecentViewedListCourseScreen. It is not loaded
     * from the database in this class.
     */
    var recentlyViewedCourses: ArrayList<RecentlyViewedCourse> = ArrayList()

    /**
     * The stored course-wise list is read fresh here instead of using
     * recentlyViewedCourses. The new entry is then put at the front and duplicates are
     * removed the same way.
     */
    fun saveRecentView(contentResolver: ContentResolver, courseID: String) {

        // Unlike saveContentForRecentViewedListCourseScreen, the entry takes the courseID argument
        // rather than baseCourseID.
        viewModelScope.launch(Dispatchers.IO) {
            val cursor = contentResolver.query(SavedListContract.CONTENT_URI,
                arrayOf("_id", "list_name", "list_data"),
                "list_name = ?",
                arrayOf("recently_viewed_course_wise"),
                null)
            if (cursor != null && cursor.count != 0) {
                cursor.moveToFirst()
                if (!cursor.isAfterLast) {
                    val listJson = cursor.getString(2)
                    // The cursor is closed before parsing, because only the JSON string is needed
                    // from here on.
                    cursor.close()
                    val recentCourses: ArrayList<RecentlyViewedCourse> = Gson().fromJson(
                        listJson, object : TypeToken<List<RecentlyViewedCourse?>?>() {
                        }.type
                    )
                    val courseName = if (TextUtils.isEmpty(contentDetails.value?.getCourseName())) contentDetails.value?.getFallbackCourseName() else contentDetails.value?.getCourseName()
                    val recentlyViewedCourse: RecentlyViewedCourse = RecentlyViewedCourse(contentDetails.value?.getTitle(),courseName,contentDetails.value?.getContentType(),courseID,contentDetails.value?.getContentId()!!.toLong())
                    recentCourses.add(0, recentlyViewedCourse)
                    // Example: the stored list is [A, B, C] and B is viewed again. Adding at the
                    // front gives [B, A, B, C], and the set reduces it to [B, A, C].
                    val set: Set<RecentlyViewedCourse> = LinkedHashSet(recentCourses)
                    recentCourses.clear()
                    recentCourses.addAll(set)
                    val listCopy: List<RecentlyViewedCourse> = ArrayList(recentCourses)
                    val json = Gson().toJson(listCopy)
                    insertIntoDB("recently_viewed_course_wise", json,contentResolver)
                }
            } else {
                // Reached when the query returns no cursor or no rows.
                cursor?.close()
                // When no list exists yet, it is seeded with the current item alone.
                val recentCourses: ArrayList<RecentlyViewedCourse> = ArrayList()
                val courseName = if (TextUtils.isEmpty(contentDetails.value?.getCourseName())) contentDetails.value?.getFallbackCourseName() else contentDetails.value?.getCourseName()
                val content = RecentlyViewedCourse(contentDetails.value?.getTitle(),courseName,contentDetails.value?.getContentType(),courseID,contentDetails.value?.getContentId()!!.toLong())
                recentCourses.add(0, content)
                val json = Gson().toJson(recentCourses)
                insertIntoDB("recently_viewed_course_wise", json,contentResolver)
            }
        }
    }

    /**
     * Runs only when directCourseId is set. It sets CON_STATUS to "1" on the course row whose
     * parent id is that course and whose con_id is contentUniqueId. It uses its own scope, so it
     * is not cancelled with the ViewModel.
     */
    fun updateReadStatusInCourse(contentResolver: ContentResolver) {
        directCourseId?.let { courseId ->
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val values: ContentValues = ContentValues()
                    values.put("CON_STATUS", "1")
                    contentResolver.update(
                        CoursesColumns.CONTENT_URI,
                        values,
                        "cond_parId=? AND con_id=?",
                        arrayOf(courseId, contentUniqueId))
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Stops the text-to-speech engine, if one exists, and flushes pending app events before the
     * ViewModel is destroyed.
     */
    public override fun onCleared() {
        tts?.shutdown()
        appEventsLogger.flush()
        super.onCleared()
    }
}
