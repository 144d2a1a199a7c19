/*
 * Runs a two-stage vocabulary test as a state machine published through LiveData. Stage one
 * fetches words, submitting their scores returns a second word set, and submitting those scores
 * with a book id produces the final result. Every network step runs through one wrapper that turns
 * any exception into a short user message plus a log entry. A test id is carried between calls and
 * replaced by each response, so the stages must run in order. Both stage responses are cached so
 * retryLastResponse can step back a stage without refetching.
 */
package com.solvilix.bay.biz.words.v2.book.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solvilix.bay.biz.words.v2.book.api.vocabularytest.VocabularyTestApi
import com.solvilix.bay.biz.words.v2.book.api.vocabularytest.VocabularyTestApiService
import kotlinx.coroutines.launch
import logging.Logger

class VocabularyTestViewModel : ViewModel() {

    // 状态机管理
    sealed class State {
        data object Init : State()
        /**
         * isBack is true only when retryLastResponse rebuilds this stage from the cache, so the
         * screen can tell a backward step from a fresh response.
         */
        data class StageOne(val response: VocabularyTestApi.VocabTestResponse, val isBack: Boolean = false) : State()
        data class StageTwo(val response: VocabularyTestApi.VocabTestResponse, val isBack: Boolean = false) : State()
        data class Result(val result: VocabularyTestApi.VocabularyTestResult) : State()
    }

    private val _state = MutableLiveData<State>()
    val stateLiveData: MutableLiveData<State>
        get() = _state
    /**
     * Null until the first state is set, because the LiveData is created without an initial value.
     */
    val currentState: State?
        get() = stateLiveData.value

    // 错误信息管理（使用普通 LiveData）
    val errorMessage: MutableLiveData<String> = MutableLiveData()

    // 提交状态标记
    var submitting = false

    // 中间数据存储
    private var vocabTestId: String = ""

    // 存储用户选择
    var stageOneSelections: Map<String, Boolean> = emptyMap()
    /**
     * Set by callers and kept here across screen changes; the request builders below take their
     * scores as parameters, not from these maps.
     */
    var stageTwoSelections: Map<String, Boolean> = emptyMap()

    // 缓存API响应数据，用于返回时重建界面
    private var stageOneResponse: VocabularyTestApi.VocabTestResponse? = null
    /**
     * Filled only after the stage-two submit succeeds; retrying from Result returns false while it
     * is still null.
     */
    private var stageTwoResponse: VocabularyTestApi.VocabTestResponse? = null

    // 测试完成状态
    var finished = false
        /**
         * Only markFinished sets it, and reset leaves it unchanged.
         */
        private set

    /**
     * 统一的API调用包装方法
     *
     * @param operation 操作描述，用于日志记录
     * @param apiCall 具体的API调用逻辑
     */
    private fun executeApiCall(operation: String, apiCall: suspend () -> Unit) {
        // viewModelScope cancels the call when the view model is cleared, and it launches on the
        // main thread, so the state writes below can use value directly.
        viewModelScope.launch {
            try {
                apiCall()
            } catch (e: Exception) {
                // The fallback text only reaches the log; the user sees the same message whatever
                // the cause.
                reportError(operation, e.message ?: "未知错误")
            }
        }
    }

    private fun reportError(operation: String, errorMsg: String) {
        // Writing value directly needs the main thread, which holds here because the catch runs
        // inside the viewModelScope coroutine.
        errorMessage.value = "网络异常"
        // 记录详细错误信息用于调试，用户看到的提示简洁明了
        Logger.e("VocabularyTestViewModel", "$operation error: $errorMsg")
    }

    /**
     * 获取词汇测试单词 (第一阶段)
     *
     * @param context 上下文
     */
    private suspend fun getVocabTestWords(context: Context) {
        val service = VocabularyTestApiService.getInstance(context)
        val response = service.fetchVocabTestWords()

        // 缓存第一阶段响应数据
        stageOneResponse = response

        _state.value = State.StageOne(response)
        // The stage-two submit sends this id, so stage one must succeed before startStageTwo is
        // called.
        vocabTestId = response.vocabtestid
    }

    /**
     * 获取词汇测试单词 (第一阶段) 的封装方法
     *
     * @param context 上下文
     */
    fun startStageOne(context: Context) {
        // The operation label is used only in the log line if the call fails.
        executeApiCall("获取词汇测试单词") {
            getVocabTestWords(context)
        }
    }

    /**
     * 提交词汇测试选择 (第一阶段) 内部实现
     *
     * @param context 上下文
     * @param scores 词汇测试分数列表
     */
    private suspend fun submitVocabTestAnswer(
        context: Context,
        scores: List<VocabularyTestApi.VocabScore>
    ) {
        // Uses the id from the most recent response, which after stage one is the id it returned.
        val req = VocabularyTestApi.VocabTestSubmitReq(
            vocabs = scores,
            vocabtestid = vocabTestId,
        )
        val service = VocabularyTestApiService.getInstance(context)
        val response = service.submitVocabTestAnswer(req)

        // 缓存第二阶段响应数据
        stageTwoResponse = response

        // The id from stage two replaces the earlier one, and submitVocabSize sends this newer id.
        vocabTestId = response.vocabtestid
        _state.value = State.StageTwo(response)
    }

    /**
     * 提交词汇测试选择 (第一阶段) 的封装方法
     *
     * @param context 上下文
     * @param vocabs 词汇测试分数列表
     */
    fun startStageTwo(context: Context, vocabs: List<VocabularyTestApi.VocabScore>) {
        executeApiCall("提交词汇测试答案") {
            submitVocabTestAnswer(context, vocabs)
        }
    }

    /**
     * 获取词汇测试结果 (第二阶段)
     *
     * @param context 上下文
     * @param scores 词汇测试分数列表
     * @param sbBookId 词书ID
     */
    private suspend fun submitVocabSize(
        context: Context,
        scores: List<VocabularyTestApi.VocabScore>,
        sbBookId: String
    ) {
        val req = VocabularyTestApi.UserVocabSizeSubmitReq(
            source = 1,
            testType = 1,
            vocabs = scores,
            vocabtestid = vocabTestId,
        )
        val service = VocabularyTestApiService.getInstance(context)

        // 调用 submitUserVocabSize API 获取 vocabtestid
        val submitResponse = service.submitUserVocabSize(req)

        // 使用返回的 vocabtestid 调用 fetchEasyWordPrediction
        val predictionResponse = VocabularyTestApiService.getInstance(context)
            .fetchEasyWordPrediction(submitResponse.vocabtestid, sbBookId)

        // 更新 vocabTestId
        vocabTestId = submitResponse.vocabtestid

        // 构造最终结果
        val result = VocabularyTestApi.VocabularyTestResult(
            testId = vocabTestId,
            size = submitResponse.size,
            sizeDoc = submitResponse.sizeDoc,
            easyWordNum = predictionResponse.vocabs.size,
            easyWordList = predictionResponse.vocabs,
        )
        _state.value = State.Result(result)
    }

    /**
     * 获取词汇测试结果 (第二阶段) 的封装方法
     *
     * @param context 上下文
     * @param vocabs 词汇测试分数列表
     * @param bookId 词书ID
     */
    fun loadTestResult(
        context: Context,
        vocabs: List<VocabularyTestApi.VocabScore>,
        bookId: String
    ) {
        executeApiCall("获取测试结果") {
            submitVocabSize(context, vocabs, bookId)
        }
    }

    /**
     * 标记词汇测试完成
     */
    fun markFinished() {
        finished = true
    }

    companion object

    /**
     * Steps back one stage, with isBack set to true: StageTwo rebuilds StageOne from the cache,
     * and Result rebuilds StageTwo. It returns false with no state change when in Init, when no
     * state is set yet, or when the needed cache is empty. vocabTestId is not rolled back.
     */
    fun retryLastResponse(): Boolean {
        when (val currentState = _state.value) {
            is State.StageOne -> {
                // StageOne has no earlier cached stage, so it moves to Init and still returns
                // true.
                _state.value = State.Init
            }

            is State.StageTwo -> {
                stageOneResponse?.let { response ->
                    _state.value = State.StageOne(response, true)
                } ?: return false
            }

            is State.Result -> {
                stageTwoResponse?.let { response ->
                    _state.value = State.StageTwo(response, true)
                } ?: return false
            }

            else -> return false
        }
        return true
    }

    fun reset() {
        // Only the state changes; the cached responses, the test id, the selections and finished
        // keep their values.
        _state.value = State.Init
    }
}
