/*
 * Waits one second, then calls checkVocabsProgress again with the same context and task id, which
 * gives the polling a fixed interval.
 */
package com.solvilix.bay.biz.words.v2.book.activity

import android.content.Context
import kotlinx.coroutines.delay

/**
 * delay 轮询
 * [AddCustomWordBookActivity.checkVocabsProgress]
 */
internal class CheckVocabsProgressDelay(
    private val activity: AddCustomWordBookActivity,
    private val context: Context,
    private val taskId: String
) {
    suspend fun run() {
        delay(1000)
        activity.checkVocabsProgress(context, taskId)
    }
}
