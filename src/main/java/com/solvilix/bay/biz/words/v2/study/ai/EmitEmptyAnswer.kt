/*
 * Sends a single null to a collector as an "answer absent" value.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun emitEmptyAnswer(collector: FlowCollector<AskAiApi.QuestionAnswer?>) {
    collector.emit(null)
}
