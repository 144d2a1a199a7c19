/*
 * Holds a SummaryCounter's count and distinct items, which restore reloads.
 */
package com.solvilix.bay.biz.words.v2.study.nice.session

import study.queue.WordStudyItem

data class SummaryCounterSnapshot(val count: Int, val group: List<WordStudyItem>)
