package com.solvilix.bay.biz.words.v2.study.ai

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException

internal object RetryWithAi412 {
    suspend operator fun invoke(
        collector: FlowCollector<*>,
        cause: Throwable,
        index: Long
    ): Boolean {
        // HTTP 412 is retried up to 15 times, waiting one second before each retry
        return (cause as? HttpException)?.run { code() == 412 }.let {
            // Index starts at 0, so indices 0 to 14 retry; other causes return false without
            // waiting.
            it == true && index < 15
        }.apply { if (this) delay(1000) }
    }
}
