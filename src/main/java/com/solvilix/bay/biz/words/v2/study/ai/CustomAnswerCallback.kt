/*
 * Turns a custom answer response into view model state and callbacks. On success it enables stream
 * mode and publishes the answer; on failure it reports the view model's answer error message.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import com.solvilix.base.http.resp.v3.RespException
import com.solvilix.base.http.resp.v3.sb.SBRespHandler

internal class CustomAnswerCallback(
    /**业务层级*/
    private val model: AskAiViewModel,
    private val onSuccess: (Boolean, String?) -> Unit,
    private val onFailure: (Boolean, String?) -> Unit
) :
    SBRespHandler<Any?>() {

    override fun onFailure(e: Throwable?) = onFailure.invoke(false, model.answerErrorMessage(e))

    /**
     * The parameter model shadows the field, hence the qualified this@ references. A null answer
     * is still published before onSuccess(true, null) is called.
     */
    override fun onSuccess(model: Any?) {
        (model as AskAiApi.QuestionAnswer?).let {
            this@CustomAnswerCallback.model.streamMode = true
            this@CustomAnswerCallback.model.mutableQuestionAnswer.value = it
            this@CustomAnswerCallback.onSuccess.invoke(true, null)
        }
    }

    override fun on401(e: RespException?): Boolean = false

    override fun on427(e: RespException?): Boolean = false
}
