package com.valmerix.remote.repository

import com.valmerix.datamodels.FlashcardAiResponse
import com.valmerix.retrofit2.RestClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response

/**
 * The view models' access to the backend, over [RestClient.getApiService]. Each call is a cold
 * flow that emits the endpoint's response as it comes (an HTTP error arrives as a non-successful
 * response; a failed connection is thrown).
 */
class MainRepository {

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
}
