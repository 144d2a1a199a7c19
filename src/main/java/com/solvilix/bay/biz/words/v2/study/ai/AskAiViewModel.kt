package com.solvilix.bay.biz.words.v2.study.ai

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.solvilix.base.http.ktx.coroutines.bayCollect
import com.solvilix.bay.biz.words.v2.base.cas.CasApi
import com.solvilix.bay.biz.words.v2.base.cas.CasManager
import com.solvilix.bay.biz.words.v2.base.speed.tp.api.PgBizApi
import com.solvilix.bay.biz.words.v2.base.speed.tp.api.PgBizRepository
import com.solvilix.bay.biz.words.v2.base.speed.vip.api.VipStatus
import com.solvilix.biz.account.user.sdk.v3bay.UserDetail
import app.vip.VipService
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rx.Observable
import rx.Subscriber
import scheduler.MainThreadScheduler
import rx.schedulers.Schedulers

/**
 * State of the ask-AI panel: the recommended questions of a word, the answer shown (fetched whole or streamed),
 * and the user's AI rights (package, VIP, the word's copilot quota, the UGC switch and a bound phone).
 */
class AskAiViewModel(application: Application) : AndroidViewModel(application) {

    /** Ends the collection of an SSE stream after its end event. */
    class SseStreamFinishedException : Exception()

    /** An error event of an SSE stream, with the server's message. */
    class SseStreamException(message: String) : Exception(message)

    data class InitInfo(
        val userPackage: PgBizApi.UserPackage,
        val vipStatus: VipStatus,
        val copilotStatus: AskAiApi.VocabCopilotStatus,
        val ugcSwitch: CasApi.UgcSwitch,
        val userDetail: UserDetail,
    )

    internal val apiService: AskAiApiService by lazy { AskAiApiService.getOrCreate(getApplication()) }

    /** True while an answer is being streamed instead of fetched whole. */
    internal var streamMode = false

    internal val mutablePreQuestions = MutableLiveData<AskAiApi.PreQuestions>()
    val preQuestions: LiveData<AskAiApi.PreQuestions> = mutablePreQuestions

    internal val _questionAnswer = MutableLiveData<AskAiApi.QuestionAnswer?>()
    internal val mutableQuestionAnswer get() = _questionAnswer
    val questionAnswer: LiveData<AskAiApi.QuestionAnswer?> = _questionAnswer

    internal val _questionAnswerStream = MutableLiveData<AskAiApi.QuestionAnswerStream?>()
    internal val mutableQuestionAnswerStream get() = _questionAnswerStream
    val questionAnswerStream: LiveData<AskAiApi.QuestionAnswerStream?> = _questionAnswerStream

    internal val _vocabCopilotStatus = MutableLiveData<AskAiApi.VocabCopilotStatus>()
    val vocabCopilotStatus: LiveData<AskAiApi.VocabCopilotStatus> = _vocabCopilotStatus

    private val mutableAiEnabled = MutableLiveData<Boolean>()
    val aiEnabled: LiveData<Boolean> = mutableAiEnabled
    private val mutableUgcSwitch = MutableLiveData<CasApi.UgcSwitch>()
    val ugcSwitch: LiveData<CasApi.UgcSwitch> = mutableUgcSwitch
    private val mutableHasPhone = MutableLiveData<Boolean>()
    val hasPhone: LiveData<Boolean> = mutableHasPhone

    internal var _showLoading: ((Boolean) -> Unit)? = null
    internal val showLoading: ((Boolean) -> Unit)? get() = _showLoading
    private var refreshNextAnswerCallback: ((Boolean) -> Unit)? = null
    internal val refreshNextAnswer: ((Boolean) -> Unit)? get() = refreshNextAnswerCallback

    fun setShowLoading(callback: (Boolean) -> Unit) {
        _showLoading = callback
    }

    fun setRefreshNextAnswer(callback: (Boolean) -> Unit) {
        refreshNextAnswerCallback = callback
    }

    @JvmName("preQuestionsLiveData")
    fun getPreQuestions(): LiveData<AskAiApi.PreQuestions> = preQuestions

    fun getVocabPreQuestionsV2(
        vocabId: String,
        failCount: Float,
        vocabType: Int,
        contentType: Int,
        bizContentId: String?,
        contentText: String?,
    ) {
        viewModelScope.launch {
            apiService.getVocabPreQuestionsV2(vocabId, failCount, vocabType, 0, contentType, bizContentId, contentText)
                .flowOn(Dispatchers.IO)
                .bayCollect(callback = VocabPreQuestionsV2Callback(this@AskAiViewModel))
        }
    }

    /**
     * Loads the five parts of the user's AI rights together; AI input is on for a user of the package or within a
     * VIP period. A failure of any part leaves the rights as they were.
     */
    fun loadUserStatus(context: Context) {
        Observable.zip(
            PgBizRepository.getInstance(context).getUserPackage("ksxwl"),
            VipService.getInstance(context).fetchVipStatus(),
            apiService.getVocabCopilotStatusObservable(),
            CasManager.getInstance(context).getAiCopilotSwitch(),
            AccountServiceProvider().invoke().getUserDetail(context),
        ) { up, vip, copilot, ugc, detail -> VipCombiner(up, vip, copilot, ugc, detail) }
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.get())
            .subscribe(object : Subscriber<InitInfo>() {
                override fun onNext(info: InitInfo) {
                    mutableAiEnabled.value = info.userPackage.status == 1 || info.vipStatus.status == "WITHIN_PERIOD"
                    _vocabCopilotStatus.value = info.copilotStatus
                    mutableUgcSwitch.value = info.ugcSwitch
                    mutableHasPhone.value = info.userDetail.socials.orEmpty().any { it.providerName == "phone" }
                }

                override fun onError(e: Throwable?) = Unit

                override fun onCompleted() = Unit
            })
    }

    /**
     * Shows a recommended question and its answer: streamed when the server gives a stream URL, else whole.
     * reply gets the text so far with 1 per chunk and 2 at the end; onError gets the failure's message.
     */
    fun getCurrentAnswerV2(
        question: AskAiApi.PreQuestion,
        position: Int,
        onStart: (AskAiApi.PreQuestion) -> Unit,
        reply: (String, Int) -> Unit,
        onError: (String?) -> Unit,
    ) {
        onStart(question)
        _questionAnswer.value = null
        _questionAnswerStream.value = null
        viewModelScope.launch {
            try {
                val body = withContext(Dispatchers.IO) { apiService.getAnswerV2(question.id, position, 1) }.body()
                    ?: throw SseStreamException(answerErrorMessage(null))
                val streamUrl = body.streamUrl
                if (streamUrl.isNullOrEmpty()) {
                    streamMode = false
                    CurrentAnswerRespHandler(this@AskAiViewModel).onSuccess(
                        AskAiApi.QuestionAnswer(body.answer!!, body.question ?: question, body.recoQuesitons.orEmpty())
                    )
                } else {
                    streamMode = true
                    apiService.streamFromUrl(streamUrl).flowOn(Dispatchers.IO)
                        .collect(PreQuestionStreamCollector(StringBuilder(), reply, this@AskAiViewModel, question, position))
                }
            } catch (e: SseStreamFinishedException) {
                // the end event ends the collection
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                _showLoading?.invoke(false)
                onError(t.message ?: answerErrorMessage(t))
            }
        }
    }

    /**
     * Streams the answer to a typed question (see [createCustomQuestionStreamV2]); onText gets each new piece of
     * text, onLoading the state of the answer, onDone runs once the answer is complete.
     */
    fun createCustomQuestionStreamV2(
        vocabId: String,
        content: String,
        quoteText: String,
        quoteType: Int,
        onError: (String?) -> Unit,
        onDone: () -> Unit,
        onText: (String) -> Unit,
        onLoading: (Boolean) -> Unit,
    ) {
        var shown = 0
        viewModelScope.launch {
            createCustomQuestionStreamV2(
                start = { onLoading(true) },
                vocabId = vocabId,
                content = content,
                quoteText = quoteText,
                quoteType = quoteType,
                end = { _, message -> onLoading(false); onError(message) },
                reply = { text, state ->
                    onText(text.substring(minOf(shown, text.length)))
                    shown = text.length
                    if (state == 2) {
                        onLoading(false)
                        onDone()
                    }
                },
                answerCreateSuccess = {},
            )
        }
    }

    internal fun startCustomAnswer(questionId: String, end: (Boolean, String) -> Unit) {
        viewModelScope.launch {
            apiService.getCustomAnswer(questionId).flowOn(Dispatchers.IO).bayCollect(
                handler = CustomAnswerCallback(
                    this@AskAiViewModel,
                    { ok, message -> end(ok, message.orEmpty()) },
                    { ok, message -> end(ok, message.orEmpty()) },
                )
            )
        }
    }

    /** Polls the answer of a created question until its status is 2 (complete). */
    internal fun startCustomAnswerStream(questionId: String, reply: (String, Int) -> Unit, end: (Boolean, String) -> Unit) {
        val isStreamEnd = Ref.BooleanRef()
        val producer = CustomAnswerStreamProducer(isStreamEnd, this, questionId)
        viewModelScope.launch {
            channelFlow { with(producer) { invoke() } }.bayCollect(
                handler = CustomAnswerStreamCallback(reply, this@AskAiViewModel) { ok, message -> end(ok, message.orEmpty()) }
            )
        }
    }

    /** Retries an answer request for as long as the server answers 412 (answer not ready), see [RetryWithAi412]. */
    internal fun retryWithAi412(flow: Flow<AskAiApi.QuestionAnswer>): Flow<AskAiApi.QuestionAnswer> =
        flow.retryWhen { cause, attempt -> RetryWithAi412(this, cause, attempt) }

    /** After an answer, the word's copilot quota has changed: it is fetched again. */
    internal fun refreshCustomQuestionAnswerAccess(questionId: String) {
        refreshCopilotStatus()
    }

    internal fun refreshPreQuestionAnswerAccess(questionId: String, position: Int) {
        refreshCopilotStatus()
    }

    private fun refreshCopilotStatus() {
        viewModelScope.launch {
            apiService.getVocabCopilotStatus().flowOn(Dispatchers.IO)
                .bayCollect(handler = VocabCopilotStatusRespHandler(this@AskAiViewModel))
        }
    }

    internal fun convertToStreamQuestion(question: AskAiApi.PreQuestion): AskAiApi.StreamQuestion =
        AskAiApi.StreamQuestion(
            question.id, question.content, question.vocabId, question.word, question.reference, 2,
            question.createdAt, question.updatedAt,
        )

    internal fun answerErrorMessage(e: Throwable?): String = e?.message?.takeIf { it.isNotEmpty() } ?: "获取答案失败"

    internal fun createQuestionErrorMessage(e: Throwable?): String = e?.message?.takeIf { it.isNotEmpty() } ?: "创建问题失败"
}
