/*
 * Builds a request map from the content id, guid and cached token, and logs it without the token
 * and apiKey keys. It then requests the content's extra details through
 * mContVModel.getContentOtherDetail.
 */
package com.valmerix.activity

import android.util.Log
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.retrofit2.CommonParams

/**
 * Requests the extra details of the content shown in this activity.
 */
suspend fun DocViewerActivity.fetchContentExtraDetailsJob() {
    val builder = CommonParams.Builder()
    builder.add("YOUR_API_KEY", "apiKey")
    builder.add(mContVModel.conId, "conId")
    builder.add(mContVModel.guid, "guidWithType")
    builder.add(mContVModel.userCacheManager?.getToken(), "token")
    val params = CommonParams(builder)

    Log.e(logTag, "api_getContenExtatDetails_" + params.map.filterKeys { it != "token" && it != "apiKey" })

    mContVModel.getContentOtherDetail(params.map)
}
