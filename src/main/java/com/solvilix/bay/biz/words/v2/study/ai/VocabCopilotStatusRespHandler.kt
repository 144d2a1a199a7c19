/*
 * Stores the vocabulary copilot status from a successful response into _vocabCopilotStatus for
 * observers.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import com.solvilix.base.http.resp.v3.RespException
import com.solvilix.base.http.resp.v3.sb.SBRespHandler

internal class VocabCopilotStatusRespHandler(
    private val viewModel: AskAiViewModel,
) : SBRespHandler<Any?>() {
    override fun onSuccess(data: Any?) {
        // An unchecked cast: a payload of another type throws.
        val status = data as AskAiApi.VocabCopilotStatus
        viewModel._vocabCopilotStatus.value = status
    }

    override fun on401(e: RespException?): Boolean = false

    override fun on427(e: RespException?): Boolean = false

    /**
     * Failures are ignored, so the status that was last stored stays in place.
     */
    override fun onFailure(error: Throwable?) = Unit
}
