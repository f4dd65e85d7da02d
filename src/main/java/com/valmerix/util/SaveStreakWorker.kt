/*
 * Sends one day's reading-streak stats to the server as a background WorkManager job. doWork takes
 * the token, date and counters from its input data and rebuilds the date through the shared date
 * format. It packs these into CommonParams and makes a blocking Retrofit call. A successful
 * response with a body ends the work. Other responses are logged and retried on early attempts,
 * while exceptions from the call end it as failed.
 */
package com.valmerix.util

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.valmerix.constant.AppConstants
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import java.text.ParseException

class SaveStreakWorker(appContext: Context, workerParams: WorkerParameters) :
  Worker(appContext, workerParams)
{
  @Throws(ParseException::class)
  override fun doWork(): Result {
    // Get access token, date and streak stats from input data
    val token = inputData.getString("accessToken") ?: return Result.failure()
    val date = inputData.getString("date") ?: return Result.failure()
    // These as? casts yield 0 when a key is missing or stored under another type, so a readTime
    // put as an Int reads as 0L.
    val readTime = inputData.keyValueMap["readTime"] as? Long ?: 0L
    val streakCount = inputData.keyValueMap["streakCount"] as? Int ?: 0
    val totalDays = inputData.keyValueMap["totalDays"] as? Int ?: 0
    val sdf = AppConstants.dateFormat
    // A date string that cannot be parsed throws ParseException here, outside the try below, so it
    // leaves doWork uncaught.
    val parsedDate = sdf.parse(date)
    if(parsedDate == null)
      return Result.failure()

    val builder = CommonParams.Builder()
    builder.add(token, "token")
    builder.add("YOUR_API_KEY", "apiKey")
    builder.add(sdf.format(parsedDate), "date")
    builder.add(readTime, "readtime")
    builder.add(streakCount, "streakcount")
    builder.add(totalDays, "totaldays")
    val params = CommonParams(builder)

    try {
      val response = RestClient.getApiService().saveStreakData(params.map).execute()
      if (response.isSuccessful && response.body() != null) {
        return Result.success()
      } else if (runAttemptCount < 2) { // the first two runs retry; the third fails
        CommonUtil.logApiError(
          applicationContext,
          CommonUtil.parseApiError(response),
          "SaveStreakData", params.toString()
        )
        return Result.retry()
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return Result.failure()
  }
}
