/*
 * Waits 500 ms, then calls getWordsOcr again. It passes along the original start time rather than
 * a new one, so that time stays the same across retries.
 */
package com.solvilix.bay.biz.words.v2.book.activity

import android.content.Context
import kotlinx.coroutines.delay

/**
 * delay 轮询
 * [AddCustomWordBookActivity.getWordsOcr]
 */
internal class GetWordsOcrDelay(
    private val activity: AddCustomWordBookActivity,
    private val context: Context,
    private val url: String,
    private val startTimeMillis: Long
) {
    suspend fun run() {
        delay(500)
        activity.getWordsOcr(context, url, startTimeMillis)
    }
}
