/*
 * Declares the HTTP endpoints and JSON models for an AI helper in vocabulary study. It covers
 * recommended questions for a word and their answers, custom questions typed by the user,
 * quick-ask shortcut questions, usage status, answer feedback and mnemonic cards. Each method maps
 * to one endpoint through Retrofit annotations, and the nested data classes are the Gson shapes of
 * request bodies and replies. The answer calls take a question id in the path, and the next-answer
 * calls also take a sequence value. The Sse types model the pieces of a streamed answer as a
 * sealed event hierarchy.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import androidx.annotation.Keep

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.solvilix.bay.biz.words.v2.base.api.ApiModel

import rx.Observable

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Suspend methods are called from coroutines and throw Retrofit's HttpException on a non-2xx
 * reply, unless they return Response, as getAnswerV2 does. Observable methods return RxJava 1
 * streams that send nothing until subscribed. Several methods share one path and differ only in
 * the query parameters they send.
 */
interface AskAiApi {
    /**
     * 获取推荐问句
     */
    @GET("/learningcopilot/vocab_copilot/{vocab_id}/reco_pre_vocab_questions/")
    suspend fun getVocabPreQuestions(
        @Path("vocab_id") vocabId: String,
        @Query("fail_count") failCount: Float,
        @Query("vocab_type") vocabType: Int,
        @Query("position") position: Int
    ): PreQuestions

    /**
     * 获取推荐问句，不带fail_count
     */
    @GET("/learningcopilot/vocab_copilot/{vocab_id}/reco_pre_vocab_questions/")
    suspend fun getVocabPreQuestionsV1(
        @Path("vocab_id") vocabId: String,
        @Query("vocab_type") vocabType: Int,
        @Query("position") position: Int
    ): PreQuestions

    /**
     * 获取推荐问句，带卡片内容参数
     */
    @GET("/learningcopilot/vocab_copilot/{vocab_id}/reco_pre_vocab_questions/")
    suspend fun getVocabPreQuestionsV2(
        @Path("vocab_id") vocabId: String,
        @Query("fail_count") failCount: Float,
        @Query("vocab_type") vocabType: Int,
        @Query("position") position: Int,
        @Query("content_type") contentType: Int,
        @Query("biz_content_id") bizContentId: String?,
        @Query("text") text: String?,
    ): PreQuestions

    /**
     * 获取推荐问句的答案
     */
    @GET("/learningcopilot/vocab_copilot/pre_vocab_question_answer/{question_id}")
    suspend fun getAnswer(
        @Path("question_id") vocabId: String,
        @Query("position") position: Int
    ): QuestionAnswer

    // 支持SSE，其它参数跟getAnswer一样
    @GET("/learningcopilot/vocab_copilot/pre_vocab_question_answer/{question_id}")
    suspend fun getAnswerV2(
        @Path("question_id") vocabId: String,
        @Query("position") position: Int,
        @Query("sse_supported") ssh_supported: Int,
    ): Response<QuestionAnswerV2>

    /**
     * 推荐问句获取下一个答案
     */
    @GET("/learningcopilot/vocab_copilot/pre_vocab_question_answer/{question_id}/next")
    suspend fun getNextAnswer(
        @Path("question_id") vocabId: String,
        @Query("sequence") sequence: String
    ): QuestionAnswer

    /**
     * Hits the same endpoint as getVocabCopilotStatusObservable; this form suits coroutine
     * callers, and the other suits RxJava callers.
     */
    @GET("/wordsapp/vocab_copilot_status")
    suspend fun getVocabCopilotStatus(): VocabCopilotStatus

    // ~= getVocabCopilotStatus
    @GET("/wordsapp/vocab_copilot_status")
    fun getVocabCopilotStatusObservable(): Observable<VocabCopilotStatus>

    // 快捷问句
    @GET("/wordsapp/vocab_copilot/questions")
    suspend fun getQuickAskQuestions(): QuickAskQuestions

    // 编辑快捷问句
    @POST("/wordsapp/vocab_copilot/questions")
    suspend fun updateQuickAskQuestion(@Body data: QuickAskQuestionBody): QuickAskQuestionStatus

    /**
     * 自定义问句获取答案
     */
    @GET("/learningcopilot/vocab_copilot/custom_question_answer/{question_id}")
    suspend fun getCustomAnswer(
        @Path("question_id") vocabId: String,
    ): QuestionAnswer

    /**
     * 自定义问句获取流式答案
     */
    @GET("/learningcopilot/vocab_copilot/custom_question_answer/{question_id}/stream")
    suspend fun getCustomAnswerStream(
        @Path("question_id") vocabId: String,
    ): QuestionAnswerStream

    /**
     * 自定义问句获取下一个答案
     */
    @GET("/learningcopilot/vocab_copilot/custom_question_answer/{question_id}/next")
    suspend fun getNextCustomAnswer(
        @Path("question_id") vocabId: String,
        @Query("sequence") sequence: String
    ): QuestionAnswer

    /**
     * 创建自定义问句
     * @param data
     */
    @POST("/learningcopilot/vocab_copilot/custom_vocab_question")
    suspend fun createCustomQuestion(
        @Body data: QuestionBody
    ): CustomQuestionRsp

    /**
     * 创建自定义问句，带选中文本
     * @param data
     */
    @POST("/learningcopilot/vocab_copilot/custom_vocab_question")
    suspend fun createCustomQuestionV2(
        @Body data: QuestionBodyV2
    ): CustomQuestionRsp

    /**
     * The reply is kept as a raw JsonElement, so no response model binds it and any JSON shape is
     * accepted.
     */
    @POST("/learningcopilot/feedback/ai_question")
    suspend fun postFeedbackAiQuestion(@Body data: FeedbackAiQuestionBody): JsonElement

    /**
     * 获取词汇的助记卡片
     */
    @GET("/learningcopilot/vocab/mnemonic_cards")
    fun getMnemonicCards(@Query("vocab_ids") vocabIds: String): Observable<MnemonicCardWrapper>

    /**
     * 通过CDN获取词汇的助记卡片
     */
    @GET("/learningcopilot/vocab/mnemonic_cards?use_cdn=redirect")
    fun getMnemonicCardsFromCdn(@Query("vocab_ids") vocabIds: String): Observable<MnemonicCardWrapper>

    /**
     * 快捷问句的body
     */
    @Keep
    data class SseShortcutQuestionBody(
        val content: String,
        @SerializedName("shortcut_question_type") val shortcutQuestionType: Int,
        @SerializedName("vocab_id") val vocabId: String,
        @SerializedName("quote_type") val quoteType: Int = 0
    )

    /**
     * Error payload of a streamed answer; both fields are nullable, so a payload lacking either
     * key still maps.
     */
    @Keep
    data class SseError(
        val code: Int?,
        val message: String?
    )

    /**
     * Metadata of a stream that ties it to a question and a word; either id may be null.
     */
    @Keep
    data class SseMeta(
        @SerializedName("question_id") val questionId: String?,
        @SerializedName("vocab_id") val vocabId: String?
    )

    /**
     * 自定义问答API的body
     */
    @Keep
    data class SseCustomQuestionBody(
        val content: String,
        @SerializedName("quote_text") val quoteText: String?,
        @SerializedName("quote_type") val quoteType: Int,
        @SerializedName("vocab_id") val vocabId: String
    )

    /**
     * Closing payload of a stream; finished and answerId are both nullable and need null checks
     * before use.
     */
    @Keep
    data class SseEnd(
        val finished: Boolean?,
        @SerializedName("answer_id") val answerId: Long?
    )

    // sse中的各个事件结构
    sealed class SseEvent {
        // Because SseEvent is sealed, a when over it can cover all four kinds without an else
        // branch.
        data class SseEventMeta(val data: SseMeta): SseEvent()
        // Wraps the closing payload as an event value.
        data class SseEventEnd(val data: SseEnd): SseEvent()
        // Carries an error payload as an event value, alongside the normal events.
        data class SseEventError(val data: SseError): SseEvent()
        // Unlike the other three, holds a plain text fragment rather than a parsed object.
        data class SseEventContent(val content: String): SseEvent()
    }

    @Keep
    data class FeedbackAiQuestionBody(
        val answerId: String,
        val feedbackContent: String,
        val feedbackType: Int,
        val isCustom: Boolean,
    )

    /**
     * Returned by both createCustomQuestion and createCustomQuestionV2, so the selected-text
     * variant yields the same shape.
     */
    @Keep
    data class CustomQuestionRsp(
        val content: String,
        val createdAt: String,
        val id: String,
        val reference: String,
        val status: Int,
        val updatedAt: String,
        val vocabId: String,
        val word: String
    )

    /**
     * Reply of both mnemonic-card calls; all ids travel in one vocab_ids string, and the reply is
     * a list of groups, each tagged with a vocabId.
     */
    @Keep
    data class MnemonicCardWrapper(
        val vocabMnemonicCards: List<MnemonicCard>
    ) : ApiModel()

    /**
     * Groups card items under a vocabId; each item repeats that id.
     */
    @Keep
    data class MnemonicCard(
        val vocabId: String,
        val mnemonicCards: List<MnemonicCardItem>
    ) : ApiModel()

    /**
     * One mnemonic card, whose body is the Markdown text in markdownContent.
     */
    @Keep
    data class MnemonicCardItem(
        val createdAt: String,
        val id: String,
        val markdownContent: String,
        val tag: String,
        val updatedAt: String,
        val vocabId: String
    ) : ApiModel()

    /**
     * Body of createCustomQuestion; stream defaults to false and is still sent as a field.
     */
    @Keep
    data class QuestionBody(
        val vocabId: String,
        val content: String,
        val stream: Boolean = false
    )

    /**
     * Body of createCustomQuestionV2, adding quoted text and its type; with Gson defaults, a null
     * quoteText is left out of the JSON, while quoteType is always sent.
     */
    @Keep
    data class QuestionBodyV2(
        val vocabId: String,
        val content: String,
        val stream: Boolean = false,
        @SerializedName("quote_text") val quoteText: String?, // 选中文本
        @SerializedName("quote_type") val quoteType: Int // 选中文本类型
    )

    /**
     * Both lists default to empty when a key is missing, but an explicit null in the reply still
     * yields null, so callers must handle null and empty alike.
     */
    @Keep
    data class QuickAskQuestions(
        @SerializedName("hot_questions")
        val hotQuestions: List<String>? = listOf(),
        @SerializedName("user_questions")
        val userQuestions: List<QuickAskQuestionItem>? = listOf()
    ) : ApiModel()

    /**
     * One saved quick question; a missing type reads as 0.
     */
    @Keep
    data class QuickAskQuestionItem(
        val name: String,
        val type: Int = 0
    ) : ApiModel()

    @Keep
    data class VocabCopilotStatus(
        val isAvailable: Boolean,
        val todayUsage: Int,
        val freePerDay: Int
    )

    /**
     * Result of updateQuickAskQuestion; status holds one of the companion codes, spaced by 10.
     */
    @Keep
    data class QuickAskQuestionStatus(
        val question: String,
        val status: Int // 0:default 10:audit 20:pass 30:reject 40:failed
    ) : ApiModel() {
        // Code 0 is named pending here, while the inline note on status calls it default.
        companion object {
            const val STATUS_PENDING = 0
            const val STATUS_AUDITING = 10
            const val STATUS_PASS = 20
            const val STATUS_REJECT = 30
            const val STATUS_FAILED = 40
        }
    }

    /**
     * Body of updateQuickAskQuestion; actionType defaults to 0 and is always sent.
     */
    @Keep
    data class QuickAskQuestionBody(
        @SerializedName("action_type") val actionType: Int = 0,
        val question: String
    )

    /**
     * Reply of getAnswer, getNextAnswer, getCustomAnswer and getNextCustomAnswer; every field is
     * non-null, unlike in QuestionAnswerV2.
     */
    @Keep
    data class QuestionAnswer(
        val answer: Answer,
        val question: PreQuestion,
        val recoQuesitons: List<PreQuestion>
    )

    /**
     * Body of getAnswerV2's Response; all four fields are nullable and need checks, and the body
     * itself can be null on a non-2xx reply.
     */
    @Keep
    data class QuestionAnswerV2(
        val answer: Answer?,
        val question: PreQuestion?,
        val recoQuesitons: List<PreQuestion>?,
        @SerializedName("stream_url") val streamUrl: String?,
    )


    /**
     * Reply of getCustomAnswerStream, built from the slimmer StreamQuestion and StreamAnswer
     * shapes.
     */
    @Keep
    data class QuestionAnswerStream(
        val question: StreamQuestion,
        val answer: StreamAnswer,
        val recoQuestions: List<PreQuestion>
    )

    /**
     * Wrapper returned by all three getVocabPreQuestions variants.
     */
    @Keep
    data class PreQuestions(
        val recoQuestions: List<PreQuestion>
    )

    /**
     * A recommended question; only markdownContent may be null.
     */
    @Keep
    data class PreQuestion(
        val id: String,
        val content: String,
        val vocabId: String,
        val word: String,
        val reference: String,
        val tag: String,
        val bookTagId: String,
        val createdAt: String,
        val updatedAt: String,
        val markdownContent: String?
    ) : ApiModel()

    /**
     * sequence is an Int, while the next-answer calls take it as a String, so 2 is passed as "2".
     */
    @Keep
    data class Answer(
        val content: String,
        val markdownContent: String?,
        val createdAt: String,
        val id: String,
        val isPreset: Boolean,
        val model: String,
        val sequence: Int,
        val status: Int,
        val updatedAt: String
    )

    /**
     * Question part of a stream reply; it has status in place of tag, bookTagId and
     * markdownContent.
     */
    @Keep
    data class StreamQuestion(
        val id: String,
        val content: String,
        val vocabId: String,
        val word: String,
        val reference: String,
        val status: Int,
        val createdAt: String,
        val updatedAt: String,
    )

    /**
     * Answer part of a stream reply, with no Markdown text or timestamps.
     */
    @Keep
    data class StreamAnswer(
        val id: String,
        val content: String,
        val sequence: Int,
        val status: Int,
    )
}
