/*
 * Gives the vocabulary question features one process-wide entry point over a Retrofit `AskAiApi`
 * and an OkHttp client. Plain requests are wrapped in cold Flows that emit one API result, or are
 * passed on as RxJava Observables or suspend results. Streaming requests are built by hand as
 * OkHttp POSTs and run on a derived client with no read timeout. Each response body is read line
 * by line by `parseSseSource`, which groups fields into events and passes them to `flushEvent`,
 * where they become `AskAiApi.SseEvent` subtypes. Collecting a stream starts its call, and
 * cancelling the collector cancels that call.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import rx.Observable

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.solvilix.base.http.SBClient
import com.solvilix.base.http.interceptors.LoggerInterceptor
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okio.BufferedSource
import repository.BaseRepository
import retrofit2.Response

/**
 * The constructor is private, so instances come only from `getOrCreate`.
 */
class AskAiApiService private constructor(private val api: AskAiApi, private val httpClient: OkHttpClient) :
    BaseRepository() {
    companion object {
        private var instance: AskAiApiService? = null

        /**
         * Synchronized on the companion, so concurrent first calls build a single instance.
         * `SBClient.getInstanceV3` is still called on every invocation, but only the client from
         * the first call is kept, and later contexts have no effect.
         */
        @Synchronized
        fun getOrCreate(context: Context): AskAiApiService {
            val client = SBClient.getInstanceV3(context)
            if (instance == null) {
                instance =
                    AskAiApiService(client.client.create(AskAiApi::class.java), client.httpClient)
            }
            return instance!!
        }

        /**
         * Content type for the JSON bodies of the custom and shortcut question streams.
         */
        private val jsonMediaType = "application/json; charset=utf-8".toMediaType()
    }

    private val gson = Gson()
    /**
     * Built lazily on the first stream. A read timeout of 0 disables it, so long gaps between
     * events do not fail the read. `newBuilder` copies the interceptor list, so removing
     * `LoggerInterceptor` here leaves the shared `httpClient` unchanged.
     */
    private val sseHttpClient: OkHttpClient by lazy {
        httpClient.newBuilder()
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .apply {
                interceptors().removeAll { it is LoggerInterceptor }
            }
            .build()
    }

    /**
     * Reads until `readUtf8Line` returns null at end of stream. A blank line closes an event.
     * Several data lines are joined with newlines, so "data: a" then "data:b" then "" gives the
     * payload "a\nb".
     */
    private suspend fun parseSseSource(
        source: BufferedSource,
        emit: suspend (AskAiApi.SseEvent) -> Unit
    ) {
        var event: String? = null
        val data = StringBuilder()
        while (true) {
            val line = source.readUtf8Line() ?: break
            if (line.isEmpty()) {
                flushEvent(event, data, emit)
                event = null
                data.setLength(0)
                continue
            }
            // Lines starting with ':' are SSE comments
            if (line.startsWith(":")) continue
            val idx = line.indexOf(':')
            val field: String
            var value: String
            // A line with no colon is a field with an empty value, so a bare "data" line adds only
            // a newline.
            if (idx < 0) {
                field = line
                value = ""
            } else {
                field = line.substring(0, idx)
                value = line.substring(idx + 1)
                // Only one leading space is dropped, so "data:  x" keeps " x".
                if (value.startsWith(" ")) value = value.substring(1)
            }
            // Only `event` and `data` are kept; other fields such as `id` or `retry` are read and
            // ignored.
            when (field) {
                "event" -> event = value
                "data" -> data.append(value).append('\n')
            }
        }
        // Flushes a last event when the stream ends without a closing blank line. If nothing is
        // pending, `flushEvent` returns at once.
        flushEvent(event, data, emit)
    }

    private suspend fun flushEvent(
        event: String?,
        data: StringBuilder,
        emit: suspend (AskAiApi.SseEvent) -> Unit
    ) {
        // Skips a blank line that closes nothing, for example several blank lines in a row.
        if (event == null && data.isEmpty()) return
        // Removes the newline appended after the last data line, and only that one.
        if (data.isNotEmpty() && data.last() == '\n') {
            data.setLength(data.length - 1)
        }
        val payload = data.toString()
        // Each event type has two accepted names. A block with data but no event line, or with an
        // unknown name, matches no branch and emits nothing. Malformed JSON in meta, end or error
        // payloads makes Gson throw, which ends the flow with that exception.
        when (event) {
            "__content__", "content" -> emit(AskAiApi.SseEvent.SseEventContent(payload))
            "__meta__", "meta" -> emit(
                AskAiApi.SseEvent.SseEventMeta(
                    gson.fromJson(
                        payload,
                        AskAiApi.SseMeta::class.java
                    )
                )
            )

            "end", "__end__" -> emit(
                AskAiApi.SseEvent.SseEventEnd(
                    gson.fromJson(
                        payload,
                        AskAiApi.SseEnd::class.java
                    )
                )
            )

            "error", "__error__" -> emit(
                AskAiApi.SseEvent.SseEventError(
                    gson.fromJson(
                        payload,
                        AskAiApi.SseError::class.java
                    )
                )
            )
        }
    }

    /**
     * The flow is cold: each collection makes and runs a new call.
     */
    private fun executeSseRequest(request: Request): Flow<AskAiApi.SseEvent> = flow {
        val call = sseHttpClient.newCall(request)
        coroutineScope {
            // Cancelling the collector cancels the call, which unblocks the read.
            val watcher = launch(start = CoroutineStart.UNDISPATCHED) {
                try {
                    awaitCancellation()
                } finally {
                    call.cancel()
                }
            }
            try {
                // `use` closes the response on success, failure or cancellation. A non-2xx status
                // or a missing body ends the flow with an IOException.
                call.execute().use { response ->
                    if (!response.isSuccessful) {
                        throw IOException("SSE请求失败(${response.code})")
                    }
                    val body = response.body ?: throw IOException("SSE响应为空")
                    parseSseSource(body.source()) { emit(it) }
                }
            } finally {
                // After a normal end, this stops the watcher so `coroutineScope` can return;
                // otherwise it would wait forever. The watcher's finally then cancels a call that
                // has already finished.
                watcher.cancel()
            }
        }
    }

    /**
     * Absolute URLs are returned unchanged. A path is joined to the fixed SSE host, with the
     * `/learningcopilot` prefix added only if it is missing, so "sse/x" and "/sse/x" both become
     * host + "/learningcopilot/sse/x".
     */
    private fun normalizeSseUrl(url: String): String {
        if (url.startsWith("http://") || url.startsWith("https://")) return url
        return when {
            url.startsWith("/learningcopilot/") -> "https://sse.wordcoach.example$url"
            url.startsWith("/") -> "https://sse.wordcoach.example/learningcopilot$url"
            else -> "https://sse.wordcoach.example/learningcopilot/$url"
        }
    }

    fun getVocabPreQuestions(
        vocabId: String,
        failCount: Float,
        vocabType: Int,
        position: Int
    ): Flow<AskAiApi.PreQuestions> = flow {
        emit(api.getVocabPreQuestions(vocabId, failCount, vocabType, position))
    }

    /**
     * Calls the V1 endpoint with a fixed 3 as its second argument.
     */
    fun getVocabPreQuestions(vocabId: String, position: Int): Flow<AskAiApi.PreQuestions> = flow {
        emit(api.getVocabPreQuestionsV1(vocabId, 3, position))
    }

    fun getVocabPreQuestionsV2(
        vocabId: String,
        failCount: Float,
        vocabType: Int,
        position: Int,
        contentType: Int,
        bizContentId: String?,
        text: String?
    ): Flow<AskAiApi.PreQuestions> = flow {
        emit(
            api.getVocabPreQuestionsV2(
                vocabId, failCount, vocabType, position,
                contentType, bizContentId, text
            )
        )
    }

    fun postFeedbackAiQuestion(body: AskAiApi.FeedbackAiQuestionBody): Flow<JsonElement> = flow {
        emit(api.postFeedbackAiQuestion(body))
    }

    /**
     * Sends an empty POST body with no content type, asking for an event stream.
     */
    fun streamFromUrl(streamUrl: String): Flow<AskAiApi.SseEvent> {
        val request = Request.Builder()
            .url(normalizeSseUrl(streamUrl))
            .post(ByteArray(0).toRequestBody(null))
            .header("accept", "text/event-stream")
            .build()
        return executeSseRequest(request)
    }

    /**
     * Runs at once in the caller's coroutine rather than lazily in a Flow.
     */
    suspend fun updateQuickAskQuestion(id: Int, text: String): AskAiApi.QuickAskQuestionStatus {
        return api.updateQuickAskQuestion(AskAiApi.QuickAskQuestionBody(id, text))
    }

    fun createCustomQuestion(vocabId: String, content: String): Flow<AskAiApi.CustomQuestionRsp> =
        flow {
            emit(api.createCustomQuestion(AskAiApi.QuestionBody(vocabId, content)))
        }

    /**
     * Same as `createCustomQuestion` except that `true` is passed as the third `QuestionBody`
     * argument. It still returns a single response, not SSE events.
     */
    fun createCustomQuestionStream(
        vocabId: String,
        content: String
    ): Flow<AskAiApi.CustomQuestionRsp> = flow {
        emit(api.createCustomQuestion(AskAiApi.QuestionBody(vocabId, content, true)))
    }

    fun createCustomQuestionStreamV2(
        vocabId: String,
        content: String,
        quoteText: String,
        quoteType: Int
    ): Flow<AskAiApi.CustomQuestionRsp> = flow {
        emit(
            api.createCustomQuestionV2(
                AskAiApi.QuestionBodyV2(
                    vocabId = vocabId,
                    content = content,
                    stream = true,
                    quoteText = quoteText,
                    quoteType = quoteType
                )
            )
        )
    }

    /**
     * Default Gson leaves out null fields, so a null `quoteText` is absent from the JSON and is
     * not sent as null.
     */
    fun streamCustomQuestion(
        vocabId: String,
        content: String,
        quoteText: String?,
        quoteType: Int
    ): Flow<AskAiApi.SseEvent> {
        val body = AskAiApi.SseCustomQuestionBody(
            content = content,
            quoteText = quoteText,
            quoteType = quoteType,
            vocabId = vocabId
        )
        val json = gson.toJson(body)
        val request = Request.Builder()
            .url("https://sse.wordcoach.example/learningcopilot/sse/vocab_copilot/custom_question")
            .post(json.toRequestBody(jsonMediaType))
            .header("accept", "text/event-stream")
            .build()
        return executeSseRequest(request)
    }

    /**
     * `quickQuestionType` is sent in the `shortcutQuestionType` field.
     */
    fun streamShortcutQuestion(
        vocabId: String,
        content: String,
        quickQuestionType: Int,
        quoteType: Int
    ): Flow<AskAiApi.SseEvent> {
        val body = AskAiApi.SseShortcutQuestionBody(
            content = content,
            shortcutQuestionType = quickQuestionType,
            vocabId = vocabId,
            quoteType = quoteType
        )
        val json = gson.toJson(body)
        val request = Request.Builder()
            .url("https://sse.wordcoach.example/learningcopilot/sse/vocab_copilot/shortcut_question")
            .post(json.toRequestBody(jsonMediaType))
            .header("accept", "text/event-stream")
            .build()
        return executeSseRequest(request)
    }

    fun getAnswer(questionId: String, position: Int): Flow<AskAiApi.QuestionAnswer> = flow {
        emit(api.getAnswer(questionId, position))
    }

    /**
     * Returns the raw Retrofit Response, so the caller must check the status and body itself.
     */
    suspend fun getAnswerV2(
        questionId: String,
        position: Int,
        type: Int
    ): Response<AskAiApi.QuestionAnswerV2> = api.getAnswerV2(questionId, position, type)

    fun getCustomAnswer(questionId: String): Flow<AskAiApi.QuestionAnswer> = flow {
        emit(api.getCustomAnswer(questionId))
    }

    /**
     * Unlike `getCustomAnswerStreamFlow` below, this suspend form calls the same endpoint
     * immediately.
     */
    suspend fun getCustomAnswerStream(questionId: String): AskAiApi.QuestionAnswerStream {
        return api.getCustomAnswerStream(questionId)
    }

    fun getCustomAnswerStreamFlow(questionId: String): Flow<AskAiApi.QuestionAnswerStream> = flow {
        emit(api.getCustomAnswerStream(questionId))
    }

    /**
     * RxJava 1 Observable passed straight from the API, with no Flow wrapping.
     */
    fun getMnemonicCards(ids: String): Observable<AskAiApi.MnemonicCardWrapper> =
        api.getMnemonicCards(ids)

    fun getMnemonicCardsFromCdn(ids: String): Observable<AskAiApi.MnemonicCardWrapper> =
        api.getMnemonicCardsFromCdn(ids)

    /**
     * `sequence` is passed through unchanged to select the next answer part.
     */
    fun getNextAnswer(questionId: String, sequence: String): Flow<AskAiApi.QuestionAnswer> = flow {
        emit(api.getNextAnswer(questionId, sequence))
    }

    fun getNextCustomAnswer(
        questionId: String,
        sequence: String
    ): Flow<AskAiApi.QuestionAnswer> = flow {
        emit(api.getNextCustomAnswer(questionId, sequence))
    }

    fun getQuickAskQuestions(): Flow<AskAiApi.QuickAskQuestions> = flow {
        emit(api.getQuickAskQuestions())
    }

    fun getVocabCopilotStatus(): Flow<AskAiApi.VocabCopilotStatus> = flow {
        emit(api.getVocabCopilotStatus())
    }

    /**
     * Same status as `getVocabCopilotStatus`, returned as an Observable for RxJava callers.
     */
    fun getVocabCopilotStatusObservable(): Observable<AskAiApi.VocabCopilotStatus> =
        api.getVocabCopilotStatusObservable()
}
