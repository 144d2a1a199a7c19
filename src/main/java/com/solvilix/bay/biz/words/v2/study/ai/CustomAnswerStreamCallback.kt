/*
 * Forwards each polled answer stream chunk to onStream as its content and status, and reports
 * failures as (false, message) using the view model's question error text.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import com.solvilix.base.http.resp.v3.RespException
import com.solvilix.base.http.resp.v3.sb.SBRespHandler

internal class CustomAnswerStreamCallback(
    /**业务层级*/
    private val onStream: (String, Int) -> Unit,
    private val model: AskAiViewModel,
    private val onFailure: (Boolean, String?) -> Unit,
) :
    SBRespHandler<Any?>() {

    override fun onFailure(e: Throwable?) = onFailure.invoke(false, model.createQuestionErrorMessage(e))
    /**
     * The cast is to a non-null type, so a null response throws here instead of reaching onStream.
     */
    override fun onSuccess(model: Any?) {
        (model as AskAiApi.QuestionAnswerStream).let {
            onStream.invoke(it.answer.content, it.answer.status)
        }
    }

    override fun on401(e: RespException?): Boolean = false

    override fun on427(e: RespException?): Boolean = false

}
