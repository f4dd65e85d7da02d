/*
 * Requests AI-generated study content (flashcards, mind maps, quick summaries, study plans,
 * practice tests and video documents) through MainRepository and passes results to observers
 * through two shared event holders. Each request method launches a coroutine in viewModelScope and
 * builds a CommonParams map from the cached token, a key and the caller's arguments. It then runs
 * the repository flow through the same retryWhen, catch and collect chain. Successful bodies go to
 * aiResponseLiveData, and each path that ends a request sets loaderState to true. Failures whose
 * exception carries a message are reported through sendError, which posts a feedback request built
 * from user details.
 */
package com.valmerix.viewmodels

import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valmerix.datamodels.FlashcardAiResponse
import com.valmerix.remote.repository.MainRepository
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.BackPressHandler
import com.valmerix.util.SingleLiveEvent
import com.valmerix.util.UserCacheManager
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * All request methods write into the same two holders, so when two requests overlap, whichever
 * response is collected last leaves the final value in aiResponseLiveData.
 */
@Keep
class AskAiViewModel(private val mainRepository: MainRepository) : ViewModel() {
    /**
     * Read with !! by every request method and by sendError for the name and user id, so it must
     * be assigned before any of them runs; otherwise the coroutine throws a NullPointerException
     * before a request is made.
     */
    var userCacheManager: UserCacheManager? = null
    /**
     * Receives the body of each successful response from all six request methods, with nothing in
     * it marking which request produced it.
     */
    val aiResponseLiveData = SingleLiveEvent<FlashcardAiResponse>()
    /**
     * Only ever assigned true in this class: on a socket timeout before a retry, when retries
     * stop, in each catch handler and after each collected response.
     */
    val loaderState = SingleLiveEvent<Boolean>()
    /**
     * Requests flashcards for a course chapter; unlike the other request methods there is no try
     * block around this chain, so an exception thrown inside catch or collect is not caught here
     * and reaches viewModelScope.
     */
    fun flashCardCreatedApi(query: String, courseID: String, chapterID: String) {
        viewModelScope.launch {
            // Builder.add takes the value first and the key second; this map is both passed to the
            // repository and rendered with toString into any error report.
            val commonParams: CommonParams = CommonParams(CommonParams.Builder().apply {
                add(userCacheManager!!.getToken(), "token")
                add("YOUR_API_KEY", "apiKey")
                add(query, "query")
                add(courseID, "courseId")
                add(chapterID, "chapterId")
                add("", "pageNumbers")
                add("", "totalslides")
            })
            // retryWhen re-collects this flow each time its predicate returns true, so a retry
            // repeats the repository call with the same map.
            mainRepository.getFlashcardExistingOrCreatedFlow(commonParams.map)
                // retry up to twice on network errors and server-side (5xx) failures
                .retryWhen { cause, attempt ->
                    if (cause is SocketTimeoutException) {
                        // SocketTimeoutException is a subclass of IOException, so a timeout also
                        // satisfies the predicate below and is retried after this flag is set.
                        loaderState.value = true
                    }
                    // attempt counts from 0. A 503 on the first and second tries arrives with
                    // attempts 0 and 1, both retried; a third 503 arrives with attempt 2, fails
                    // the check and goes to catch. A 404, or any exception that is neither IO nor
                    // HTTP, fails at once without retry.
                    val predicate =
                        (cause is IOException || (cause is HttpException && cause.code() >= 500)) && attempt < 2
                    if (predicate) {
                        cause.localizedMessage
                    } else loaderState.value = true
                    // Returning false stops retrying and passes the cause downstream to catch.
                    predicate
                }
                .catch {
                    // An exception whose message is null skips the report but still reaches the
                    // loaderState update below.
                    it.message?.let { it1 ->
                        sendError(
                            it1,
                            "GetFlashcardExistingOrCreated",
                            commonParams.map.toString()
                        )
                    }
                    loaderState.value = true
                }
                .collect {
                    // isSuccessful holds only for codes 200 to 299; any other code posts nothing,
                    // and a 2xx response with a null body also posts nothing.
                    if (it.isSuccessful) {
                        it.body()?.let { it1 ->
                            aiResponseLiveData.value = it1
                        }
                    }
                    // Runs for every emitted response, successful or not, so loaderState is set
                    // once per emission.
                    loaderState.value = true
                }
        }
    }

    /**
     * Same chain as flashCardCreatedApi without the page and slide keys; here loaderState is set
     * before the error report rather than after it.
     */
    fun mindMapApi(query: String, courseID: String, chapterID: String) {
        viewModelScope.launch {
            val commonParams: CommonParams = CommonParams(CommonParams.Builder().apply {
                add(userCacheManager!!.getToken(), "token")
                add("YOUR_API_KEY", "apiKey")
                add(query, "query")
                add(courseID, "courseId")
                add(chapterID, "chapterId")
            })
            // Catches anything escaping the chain, including exceptions raised inside the catch or
            // collect blocks such as a failure in sendError, and ends the coroutine without
            // further action.
            try {
                mainRepository.getMindMapExistingOrCreated(commonParams.map)
                    .retryWhen { cause, attempt ->
                        if (cause is SocketTimeoutException) {
                            loaderState.value = true
                        }
                        val predicate =
                            (cause is IOException || (cause is HttpException && cause.code() >= 500)) && attempt < 2
                        if (predicate) {
                            cause.localizedMessage
                        } else loaderState.value = true
                        predicate
                    }
                    .catch {
                        loaderState.value = true
                        it.message?.let { it1 ->
                            sendError(
                                it1,
                                "GetMindMapExistingOrCreated",
                                commonParams.map.toString()
                            )
                        }
                    }
                    .collect {
                        if (it.isSuccessful) {
                            it.body()?.let { it1 ->
                                aiResponseLiveData.value = it1
                            }
                        }
                        loaderState.value = true
                    }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Sends only the token, key and query, with no course or chapter context; results still arrive
     * through aiResponseLiveData.
     */
    fun quickSummaryApi(query: String) {
        viewModelScope.launch {
            val commonParams: CommonParams = CommonParams(CommonParams.Builder().apply {
                add(userCacheManager!!.getToken(), "token")
                add("YOUR_API_KEY", "apiKey")
                add(query, "query")
            })
            try {
                mainRepository.getQuickSummaryOrCreated(commonParams.map)
                    .retryWhen { cause, attempt ->
                        if (cause is SocketTimeoutException) {
                            loaderState.value = true
                        }
                        val predicate =
                            (cause is IOException || (cause is HttpException && cause.code() >= 500)) && attempt < 2
                        if (predicate) {
                            cause.localizedMessage
                        } else loaderState.value = true
                        predicate
                    }
                    .catch {
                        loaderState.value = true
                        it.message?.let { it1 ->
                            sendError(
                                it1,
                                "GetQuickSummaryOrCreated",
                                commonParams.map.toString()
                            )
                        }
                    }
                    .collect {
                        if (it.isSuccessful) {
                            it.body()?.let { it1 ->
                                aiResponseLiveData.value = it1
                            }
                        }
                        loaderState.value = true
                    }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Builds a plain-text report and sends it as a feedback request. The catch blocks call it with
     * the exception message, a fixed request label and the request's parameter map.
     */
    fun sendError(apiError: String, apiname: String, apiParams: String) {
        val stringBuilder = StringBuilder().apply {
            append("\n")
            // Each field goes on its own line, prefixed with a double dash and label, so the
            // report text reads as name, user id, advertiser id, error, request label and
            // parameters in that order.
            append("--Name: ").append(userCacheManager!!.getUserName())
            append(" \n")
            append("--UserId: ").append(userCacheManager!!.getUserId())
            append(" \n")
            append("--ANDROID_ADVERTISER_ID: ")
                .append(BackPressHandler.getPreferences().getString("AndroidAdvertiserId", ""))
            append(" \n")
            append("--Error: ").append(apiError)
            append(" \n")
            append("--ApiName: ").append(apiname)
            append(" \n")
            append("--ApiParams: ").append(apiParams)

        }

        // The report travels in the message field alongside the key, token and the fixed rating
        // and deviceInfo values.
        var commonParams = CommonParams(CommonParams.Builder().apply {
            add("YOUR_API_KEY", "apiKey")
            add(userCacheManager?.getToken(), "token")
            add(stringBuilder.toString(), "message")
            add(6, "rating")
            add("deviceInfo", "deviceInfo")
        })


        // enqueue runs the call asynchronously and returns at once, so sendError does not wait for
        // delivery, and the callbacks below leave the result unused.
        RestClient.getApiService().sendFeedback(commonParams.map)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {

                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

                }
            })
    }

    /**
     * Requests a study plan from the user's query within a course chapter, using the same retry,
     * report and collect steps as mindMapApi.
     */
    fun studyPlannerQueryApi(query: String, courseID: String, chapterID: String) {
        viewModelScope.launch {
            val commonParams: CommonParams = CommonParams(CommonParams.Builder().apply {
                add(userCacheManager!!.getToken(), "token")
                add("YOUR_API_KEY", "apiKey")
                add(query, "query")
                add(courseID, "courseId")
                add(chapterID, "chapterId")
            })
            // Exceptions escaping the chain, including any raised while reporting or collecting,
            // end here without further action.
            try {
                mainRepository.getStudyPlanFromQueryOfUser(commonParams.map)
                    .retryWhen { cause, attempt ->
                        if (cause is SocketTimeoutException) {
                            loaderState.value = true
                        }
                        val predicate =
                            (cause is IOException || (cause is HttpException && cause.code() >= 500)) && attempt < 2
                        if (predicate) {
                            cause.localizedMessage
                        } else loaderState.value = true
                        predicate
                    }
                    .catch {
                        loaderState.value = true
                        it.message?.let { it1 ->
                            sendError(
                                it1,
                                "GetStudyPlanFromQueryOfUser",
                                commonParams.map.toString()
                            )
                        }
                    }
                    .collect {
                        if (it.isSuccessful) {
                            it.body()?.let { it1 ->
                                aiResponseLiveData.value = it1
                            }
                        }
                        loaderState.value = true
                    }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Requests a practice test for a course chapter; like flashCardCreatedApi it adds two extra
     * keys with empty values, here pageNumbers and totalquestions.
     */
    fun testExistingCreatedApi(query: String, courseID: String, chapterID: String) {
        viewModelScope.launch {
            val commonParams: CommonParams = CommonParams(CommonParams.Builder().apply {
                add(userCacheManager!!.getToken(), "token")
                add("YOUR_API_KEY", "apiKey")
                add(query, "query")
                add(courseID, "courseId")
                add(chapterID, "chapterId")
                add("", "pageNumbers")
                add("", "totalquestions")
            })
            try {
                // Failures after retries are reported under the label
                // GetPractiseTestExistingOrCreated together with the full parameter map.
                mainRepository.getPractiseTestExistingOrCreated(commonParams.map)
                    .retryWhen { cause, attempt ->
                        if (cause is SocketTimeoutException) {
                            loaderState.value = true
                        }
                        val predicate =
                            (cause is IOException || (cause is HttpException && cause.code() >= 500)) && attempt < 2
                        if (predicate) {
                            cause.localizedMessage
                        } else loaderState.value = true
                        predicate
                    }
                    .catch {
                        loaderState.value = true
                        it.message?.let { it1 ->
                            sendError(
                                it1,
                                "GetPractiseTestExistingOrCreated",
                                commonParams.map.toString()
                            )
                        }
                    }
                    .collect {
                        if (it.isSuccessful) {
                            it.body()?.let { it1 ->
                                aiResponseLiveData.value = it1
                            }
                        }
                        loaderState.value = true
                    }
            } catch (e: Exception) {
            }
        }
    }


    /**
     * Requests a video document from the query alone, with the token and key and no course or
     * chapter context.
     */
    fun videoDocApi(query: String) {
        viewModelScope.launch {
            val commonParams: CommonParams = CommonParams(CommonParams.Builder().apply {
                add(userCacheManager!!.getToken(), "token")
                add("YOUR_API_KEY", "apiKey")
                add(query, "query")
            })
            try {
                // Same retry rule as the other methods: up to two retries for IO errors or HTTP
                // codes of 500 and above, then catch.
                mainRepository.getVideoDocCreated(commonParams.map)
                    .retryWhen { cause, attempt ->
                        if (cause is SocketTimeoutException) {
                            loaderState.value = true
                        }
                        val predicate =
                            (cause is IOException || (cause is HttpException && cause.code() >= 500)) && attempt < 2
                        if (predicate) {
                            cause.localizedMessage
                        } else loaderState.value = true
                        predicate
                    }
                    .catch {
                        loaderState.value = true
                        it.message?.let { it1 ->
                            sendError(
                                it1,
                                "GetVideoDocCreated",
                                commonParams.map.toString()
                            )
                        }
                    }
                    .collect {
                        // A non-2xx response posts nothing here, yet loaderState is still set
                        // below, so observers may see the flag without a new response value.
                        if (it.isSuccessful) {
                            it.body()?.let { it1 ->
                                aiResponseLiveData.value = it1
                            }
                        }
                        loaderState.value = true
                    }
            } catch (e: Exception) {
            }
        }
    }
}
