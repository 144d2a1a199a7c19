/*
 * Uploads a recorded audio file with its reference text to the HiVoice evaluation endpoint as a
 * multipart form and parses the JSON reply into HiVoiceResult. evaluate runs on the IO dispatcher
 * and makes a fresh session id per call. The device id joins that session id with the user id from
 * userIdProvider. The call timeout comes from the word count via estimateTimeout. Non-2xx
 * responses throw IOException, while unparseable bodies return a default HiVoiceResult.
 */
package com.solvilix.biz.conch.hivoice

import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.solvilix.biz.conch.common.ConchSharedState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.IOException
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * The default provider reads the cached user id and falls back to "anonymous".
 */
internal class HiVoiceApiService(
    private val userIdProvider: () -> String = {
        ConchSharedState.cachedUserId ?: "anonymous"
    },
) {
    private companion object {
        private const val TAG = "ConchHiVoice"
        private const val BASE_URL = "https://edu.hivoice.cn"
        private const val APP_KEY = "YOUR_HIVOICE_APP_KEY"
    }

    // Base client only; evaluate derives a copy whose callTimeout replaces the 30 seconds set
    // here.
    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .callTimeout(30, TimeUnit.SECONDS)
        .build()

    private val gson: Gson = GsonBuilder().create()

    /**
     * 根据句子单词数动态计算请求超时（秒），规则 3 秒起，>10 词每多 5 词加 1 秒。
     */
    private fun estimateTimeout(text: String): Long {
        // Counts runs of word characters, so "don't stop" counts as three words (don, t, stop).
        val wordCount = Regex("\\b\\w+\\b").findAll(text).count()
        // Worked examples: 10 words gives 3 s, 14 gives 3 + 4/5 = 3 s, and 25 gives 3 + 15/5 = 6
        // s.
        return if (wordCount <= 10) 3L else (3 + (wordCount - 10) / 5).coerceAtLeast(3).toLong()
    }

    @Suppress("unused")
    suspend fun evaluate(
        file: File,
        text: String,
    ): HiVoiceResult = withContext(Dispatchers.IO) {
        // The extension picks the endpoint path, with aac when the name has none; the part's
        // content type is always audio/aac.
        val ext = file.extension.ifEmpty { "aac" }
        val sessionId = UUID.randomUUID().toString()
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("mode", "D")
            .addFormDataPart("text", text)
            .addFormDataPart("voice", file.name, file.asRequestBody("audio/aac".toMediaType()))
            .build()

        val request = Request.Builder()
            .url("$BASE_URL/eval/$ext")
            .post(requestBody)
            .addHeader("appkey", APP_KEY)
            .addHeader("session-id", sessionId)
            .addHeader("device-id", "$sessionId---${userIdProvider()}")
            .build()

        val dynamicTimeout = estimateTimeout(text)
        val client = client.newBuilder()
            .callTimeout(dynamicTimeout, TimeUnit.SECONDS)
            .build()

        // use closes the response; the body is read once before the status check so error logs
        // include it.
        client.newCall(request).execute().use { response ->
            val text = response.body?.string() ?: ""
            if (!response.isSuccessful) {
                Log.e(TAG, "HTTP ${response.code} body=$text")
                throw IOException("HiVoice evaluate failed: code=${response.code} body=$text")
            }
            try {
                val root = JsonParser.parseString(text)
                // Replies wrapped in an EngineResult object are unwrapped, and any other shape is
                // mapped from the root.
                val json = if (root.isJsonObject && root.asJsonObject.has("EngineResult")) {
                    root.asJsonObject.getAsJsonObject("EngineResult")
                } else root
                // fromJson can return null, for example for a JSON null body, so the result falls
                // back to the defaults.
                gson.fromJson(json, HiVoiceResult::class.java) ?: HiVoiceResult()
            } catch (e: Exception) {
                Log.e(TAG, "parse failed body=$text", e)
                HiVoiceResult()
            }
        }
    }
}
