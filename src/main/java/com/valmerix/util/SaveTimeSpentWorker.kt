/*
 * Reports how long a piece of content identified by conId was viewed, as a suspending WorkManager
 * job. Unlike the streak worker, it takes the token from UserCacheManager rather than the input
 * data. Any successful HTTP status counts as done, even without a body. Failed responses are
 * logged and retried on early attempts, and exceptions end the work as failed.
 */
package com.valmerix.util

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient

class SaveTimeSpentWorker(context: Context, workerParams: WorkerParameters) :
  CoroutineWorker(context, workerParams)
{
  override suspend fun doWork(): Result {
    // A missing or non-Long timeInMillis is sent as 0 milliseconds rather than failing the work.
    val timeTaken = inputData.keyValueMap["timeInMillis"] as? Long ?: 0L
    val conId = inputData.getString("conId") ?: return Result.failure()

    // Retrying when there is no network counts as an attempt toward the bound below, and no request is built.
    if (!CommonUtil.isNetworkAvailable(applicationContext)) return Result.retry()

    val builder = CommonParams.Builder()
    builder.add(UserCacheManager.getInstance(applicationContext).getToken(), "token")
    builder.add("YOUR_API_KEY", "apiKey")
    builder.add(conId, "conId")
    builder.add(timeTaken, "milliSeconds")
    builder.add("clickSrc", "click_src")
    val params = CommonParams(builder)

    try {
      val response = RestClient.getApiService().saveTimeSpentContent(params.map).execute()

      if (response.isSuccessful) {
        return Result.success()
      } else if (runAttemptCount < 2) { // the first two runs retry; the third fails
        CommonUtil.logApiError(
          applicationContext,
          CommonUtil.parseApiError(response),
          "Content_SaveTimeSpent", params.toString()
        )
        return Result.retry()
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return Result.failure()
  }
}
