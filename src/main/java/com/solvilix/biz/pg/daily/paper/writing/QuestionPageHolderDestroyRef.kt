/*
 * Reads and writes the activity's mQuestionPageHolder field directly. Whatever is set here becomes
 * the holder used for every later question page bind and for every other reader.
 */
package com.solvilix.biz.pg.daily.paper.writing

import com.solvilix.biz.pg.daily.paper.writing.components.training.holders.QuestionPageHolder
import com.solvilix.lib.anr.mt.MethodTrace

internal class QuestionPageHolderDestroyRef(private val activity: WritingTrainingActivity) {

    fun get(): QuestionPageHolder {
        MethodTrace.enter(6937)
        val result = activity.mQuestionPageHolder
        MethodTrace.exit(6937)
        return result
    }

    fun set(value: QuestionPageHolder) {
        MethodTrace.enter(6938)
        activity.mQuestionPageHolder = value
        MethodTrace.exit(6938)
    }
}
