package com.valmerix.remote.repository

import com.valmerix.datamodels.FlashcardAiResponse
import com.valmerix.retrofit2.RestClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response

/**
 * The view models' access to the backend, over [RestClient.getApiService]. The AI calls are cold
 * flows that emit the endpoint's response as it comes (an HTTP error arrives as a non-successful
 * response; a failed connection is thrown).
 */
class MainRepository {

    // Content viewer: detail, detail of a document, extra detail, up next
    suspend fun getContentPage(map: HashMap<String, String>) = RestClient.getApiService().getContentPage(map)

    suspend fun getContentDetailDoc(map: HashMap<String, String>) = RestClient.getApiService().getContentDetailDoc(map)

    suspend fun getContentExtraDetail(map: HashMap<String, String>) = RestClient.getApiService().getContentExtraDetail(map)

    suspend fun getUpNext(map: HashMap<String, String>) = RestClient.getApiService().getUpNext(map)

    // AI study tools (AskAiViewModel)
    fun getFlashcardExistingOrCreatedFlow(params: Map<String, String>): Flow<Response<FlashcardAiResponse>> =
        flow { emit(RestClient.getApiService().getFlashcardExistingOrCreated(params)) }

    fun getMindMapExistingOrCreated(params: Map<String, String>): Flow<Response<FlashcardAiResponse>> =
        flow { emit(RestClient.getApiService().getMindMapExistingOrCreated(params)) }

    fun getQuickSummaryOrCreated(params: Map<String, String>): Flow<Response<FlashcardAiResponse>> =
        flow { emit(RestClient.getApiService().getQuickSummaryOrCreated(params)) }

    fun getStudyPlanFromQueryOfUser(params: Map<String, String>): Flow<Response<FlashcardAiResponse>> =
        flow { emit(RestClient.getApiService().getStudyPlanFromQueryOfUser(params)) }

    fun getPractiseTestExistingOrCreated(params: Map<String, String>): Flow<Response<FlashcardAiResponse>> =
        flow { emit(RestClient.getApiService().getPractiseTestExistingOrCreated(params)) }

    fun getVideoDocCreated(params: Map<String, String>): Flow<Response<FlashcardAiResponse>> =
        flow { emit(RestClient.getApiService().getVideoDocCreated(params)) }

    // Payment options (issue 15)
    fun updateSubscriptionPayment(map: Map<String, String>) = RestClient.getApiService().updateSubscriptionPayment(map)

    fun getPayuPaymentParams(map: Map<String, String>) = RestClient.getApiService().getPayuPaymentParams(map)

    fun createStripeCheckoutSession(map: Map<String, String>) = RestClient.getApiService().createStripeCheckoutSession(map)

    fun checkStripePaymentStatus(map: Map<String, String>) = RestClient.getApiService().checkStripePaymentStatus(map)
}
