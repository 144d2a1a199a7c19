/*
 * Requests one vocab item's pre-questions and hands the response to VocabPreQuestionsCallback.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import com.solvilix.base.http.ktx.coroutines.bayCollect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

internal class VocabPreQuestionsRequest(
    /**业务层级*/
    private val model: AskAiViewModel,
    private val vocabId: String,
    private val failCount: Float,
    private val vocabType: Int
) {
    suspend operator fun CoroutineScope.invoke() {
        // flowOn moves the request to the IO dispatcher while bayCollect runs in the caller's
        // context. The last argument is always 0.
        model.apiService.getVocabPreQuestions(
            vocabId,
            failCount,
            vocabType,
            0
        ).flowOn(Dispatchers.IO)
            .bayCollect(callback = VocabPreQuestionsCallback(model))
    }
}
