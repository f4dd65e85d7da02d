/*
 * Builds the request map for the content detail call from the view model's content id, guid and
 * cached user token, plus fixed display and source flags. It hands the map to
 * mContVModel.getContentDetail and then logs it.
 */
package com.valmerix.activity

import android.util.Log
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.retrofit2.CommonParams

/**
 * Requests the details of the content shown in this activity.
 */
suspend fun DocViewerActivity.contentDetailsJob() {
    val builder = CommonParams.Builder()
    builder.add("YOUR_API_KEY", "apiKey")
    builder.add(mContVModel.conId, "conId")
    builder.add(mContVModel.guid, "guidWithType")
    builder.add(mContVModel.userCacheManager?.getToken(), "token")
    builder.add(false, "forceOpen")
    builder.add(1, "showTableOfContent")
    builder.add("", "lastUpdateTime")
    builder.add("Learn Tab Recently Viewed", "click_src")
    builder.add(0, "sourceType")
    builder.add(1, "checkpermission")
    builder.add("", "sourceId")
    builder.add(true, "showNewYTPlayer")
    builder.add("", "sourceUrl")
    val params = CommonParams(builder)
    mContVModel.getContentDetail(params.map)
    // Only the logged copy drops the token and apiKey keys; the map sent above still has them.
    Log.e(logTag, "apigetdetail__" + params.map.filterKeys { it != "token" && it != "apiKey" })
}
