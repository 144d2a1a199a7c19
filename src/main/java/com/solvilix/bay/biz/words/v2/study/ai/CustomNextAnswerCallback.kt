/*
 * Applies the response to a next-answer request. Both outcomes call refreshNextAnswer with false,
 * and success also publishes the answer, even a null one.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import com.solvilix.base.http.resp.v3.RespException
import com.solvilix.base.http.resp.v3.sb.SBRespHandler

internal class CustomNextAnswerCallback(
    /**业务层级*/
    private val model: AskAiViewModel
) :
    SBRespHandler<Any?>() {

    override fun onFailure(e: Throwable?) {
        model.refreshNextAnswer?.invoke(false)
    }

    override fun onSuccess(model: Any?) {
        (model as AskAiApi.QuestionAnswer?).let {
            // refreshNextAnswer is optional and is invoked before the answer is posted.
            this.model.refreshNextAnswer?.invoke(false)
            this.model.mutableQuestionAnswer.value = it
        }
    }

    override fun on401(e: RespException?): Boolean = false

    override fun on427(e: RespException?): Boolean = false

}
