/*
 * Handles the first answer response. Loading is hidden on either outcome, and only a non-null
 * answer triggers onResult(false) and is published.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import com.solvilix.base.http.resp.v3.RespException
import com.solvilix.base.http.resp.v3.sb.SBRespHandler

internal class FirstAnswerCallback constructor(
    /**业务层级*/
    private val model: AskAiViewModel,
    private val onResult: (Boolean) -> Unit
) :
    SBRespHandler<Any?>() {
    /**
     * A failure only hides loading: onResult is not called and the published answer stays as it
     * was.
     */
    override fun onFailure(e: Throwable?) {
        model.showLoading?.invoke(false)
    }

    override fun onSuccess(model: Any?) {
        val answer = model as AskAiApi.QuestionAnswer?
        this@FirstAnswerCallback.model.showLoading?.invoke(false)
        answer?.run {
            onResult.invoke(false)
            this@FirstAnswerCallback.model.mutableQuestionAnswer.value = this
        }
    }

    override fun on401(e: RespException?): Boolean = false

    override fun on427(e: RespException?): Boolean = false

}
