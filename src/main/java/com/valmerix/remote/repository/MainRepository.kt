package com.valmerix.remote.repository

import com.valmerix.retrofit2.RestClient

/** The app's data source over the backend API. */
class MainRepository {

    // Content viewer: detail, detail of a document, extra detail, up next
    suspend fun getContentPage(map: HashMap<String, String>) = RestClient.getApiService().getContentPage(map)

    suspend fun getContentDetailDoc(map: HashMap<String, String>) = RestClient.getApiService().getContentDetailDoc(map)

    suspend fun getContentExtraDetail(map: HashMap<String, String>) = RestClient.getApiService().getContentExtraDetail(map)

    suspend fun getUpNext(map: HashMap<String, String>) = RestClient.getApiService().getUpNext(map)
}
