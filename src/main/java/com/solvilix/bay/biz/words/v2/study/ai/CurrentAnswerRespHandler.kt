/*
 * Handles the response that loads a saved answer. Success puts the answer into _questionAnswer and
 * clears any streamed answer so only one source is shown; success and failure both hide the
 * loading indicator.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import com.solvilix.base.http.resp.v3.RespException
import com.solvilix.base.http.resp.v3.sb.SBRespHandler

internal class CurrentAnswerRespHandler(
    private val viewModel: AskAiViewModel,
) : SBRespHandler<Any?>() {
    override fun onSuccess(data: Any?) {
        // An unchecked cast: any other payload type throws here.
        val answer = data as AskAiApi.QuestionAnswer
        // _showLoading may be unset, in which case the call is skipped.
        viewModel._showLoading?.invoke(false)
        viewModel._questionAnswer.value = answer
        viewModel._questionAnswerStream.value = null
    }

    override fun onFailure(error: Throwable?) {
        viewModel._showLoading?.invoke(false)
    }

    override fun on401(e: RespException?): Boolean = false

    override fun on427(e: RespException?): Boolean = false
}
