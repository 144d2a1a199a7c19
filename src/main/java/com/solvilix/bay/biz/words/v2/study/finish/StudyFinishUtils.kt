/*
 * Holds helpers for the finish screen: a check of which flow opened it, read from an intent extra,
 * and the mapping from the API's daily study data to the screen's ViewModel. Sections that are
 * missing from the response become zero counts.
 */
package com.solvilix.bay.biz.words.v2.study.finish

import android.content.Intent
import com.solvilix.bay.biz.words.v2.study.study.api.StudyFinishApi

fun Intent.isFromMain() = isFromMainExtra()

/**
 * True only when "key_from" is exactly "main"; a missing extra compares as false.
 */
private fun Intent.isFromMainExtra() = "main" == getStringExtra("key_from")

fun StudyFinishApi.DailyStudyData.toViewModel(): StudyFinishActivity.ViewModel {
    val newCount: Int
    val newUnknownCount: Int
    if (newWordsClassification != null) {
        newCount = newWordsClassification.newCount
        // Unknown new words are the total minus those known. For example, 10 new with 7 known
        // gives 3.
        newUnknownCount = newWordsClassification.newCount - newWordsClassification.newKnowCount
    } else {
        newCount = 0
        newUnknownCount = 0
    }

    val reviewCount: Int
    val reviewUnknownCount: Int
    val reviewKnownCount: Int
    if (reviewClassification != null) {
        // A counts as known, and B plus C count as unknown. For example, A=5, B=2, C=1 gives
        // review 8, unknown 3 and known 5.
        reviewCount = reviewClassification.reviewACount + reviewClassification.reviewBCount + reviewClassification.reviewCCount
        reviewUnknownCount = reviewClassification.reviewBCount + reviewClassification.reviewCCount
        reviewKnownCount = reviewClassification.reviewACount
    } else {
        reviewCount = 0
        reviewUnknownCount = 0
        reviewKnownCount = 0
    }

    var productionCount = 0
    var curationCount = 0
    if(null != vocabNoteStatistics){
        productionCount = this.vocabNoteStatistics.collectCount
        curationCount = this.vocabNoteStatistics.createCount
    }

    var timeM = 0
    // Takes the log entry whose date matches this data's date and has bdc tasks. usedTime is in
    // seconds, divided by 60 with integer division and floored at 1: 150 s gives 2, and 30 s gives
    // 1. If several entries match, the last one wins, and with none timeM stays 0.
    if (weeklyCheckingLogs.isNotEmpty()) {
        weeklyCheckingLogs.forEach {
            if (it.date == date && it.tasks?.bdc != null) {
                timeM = Math.max(it.tasks.bdc.usedTime / 60, 1)
            }
        }
    }

    return StudyFinishActivity.ViewModel(timeM, newCount, newUnknownCount, reviewCount, reviewUnknownCount, reviewKnownCount,productionCount,curationCount)
}
