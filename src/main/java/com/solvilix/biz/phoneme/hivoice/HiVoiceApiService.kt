/*
 * Uploads a recorded audio file with its reference text to a remote pronunciation-scoring service
 * and maps the JSON reply onto HiVoiceResult. evaluate runs on the IO dispatcher, sends a
 * multipart form with per-call session and device headers, and blocks on the OkHttp call. A
 * non-2xx reply throws IOException, while an unparsable body yields a default result that still
 * carries the body text.
 */
package com.solvilix.biz.phoneme.hivoice

import tracking.analytics.Tracker
import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.IOException
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HiVoiceApiService(
    private val userIdProvider: () -> String = { "anonymous" }
) {

    private companion object {
        private const val TAG = "PhonemeHiVoice"

        private const val HIVOICE_BASE_URL = "https://edu.hivoice.cn/eval/"
        private const val APP_KEY = "YOUR_HIVOICE_APP_KEY"
        private const val SCORE_COEFFICIENT = "1.4"
    }

    // Connect, read and write are each capped at ten seconds, so a stalled reply surfaces as an
    // IOException from execute.
    private val client = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .build()

    private val gson: Gson = GsonBuilder().create()

    suspend fun evaluate(file: File, text: String): HiVoiceResult = withContext(Dispatchers.IO) {
        // runCatching keeps an analytics failure from aborting the evaluation.
        runCatching {
            Tracker.getDefault()
                .newEvent("school_UnisoundApiTrigger")
                .put("course_name", "phoneme_course")
                .track()
        }

        // The extension picks the endpoint path suffix, and a file with no extension posts to the
        // aac path.
        val format = file.extension.ifEmpty { "aac" }
        val sessionId = UUID.randomUUID().toString()
        // A fresh UUID prefixes the user id, so each call sends its own session-id and device-id.
        val deviceId = "$sessionId---${userIdProvider()}"
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("mode", "E")
            .addFormDataPart("text", text)
            .addFormDataPart("voice", file.name, file.asRequestBody("audio/aac".toMediaType()))
            .build()

        val request = Request.Builder()
            .url(HIVOICE_BASE_URL + format)
            .post(requestBody)
            .addHeader("appkey", APP_KEY)
            .addHeader("Wrap-Create-Time", "false")
            .addHeader("session-id", sessionId)
            .addHeader("device-id", deviceId)
            .addHeader("score-coefficient", SCORE_COEFFICIENT)
            .build()

        client.newCall(request).execute().use { response ->
            val body = response.body?.string().orEmpty()
            // The body is read before this check so the log and exception can include it.
            if (!response.isSuccessful) {
                Log.e(TAG, "HTTP ${response.code} body=$body")
                throw IOException("HiVoice evaluate failed: code=${response.code} body=$body")
            }

            val result = try {
                // 返回可能带 EngineResult 包裹的外层，需要解出内层评测对象
                val root = JsonParser.parseString(body)
                val payload = if (
                    root.isJsonObject && root.asJsonObject.has("EngineResult")
                ) {
                    root.asJsonObject.getAsJsonObject("EngineResult")
                } else {
                    root
                }
                // A JSON null payload makes fromJson return null, which is replaced by an
                // all-default result.
                gson.fromJson(payload, HiVoiceResult::class.java) ?: HiVoiceResult()
            } catch (error: Exception) {
                Log.e(TAG, "parse failed body=$body", error)
                HiVoiceResult()
            }
            // rawJson is @Transient and skipped by Gson, so it is filled here from the raw body.
            result.copy(rawJson = body)
        }
    }
}
