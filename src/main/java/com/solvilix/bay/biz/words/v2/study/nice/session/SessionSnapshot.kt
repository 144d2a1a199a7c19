/*
 * Bundles one saved study session state: the item queue, progress counts per word type and memory
 * state, finished items, action histories by key, and optional summary-counter state.
 */
package com.solvilix.bay.biz.words.v2.study.nice.session

import com.solvilix.bay.biz.words.v2.study.nice.model.WordType
import review.state.MemoryState
import review.state.StudyAction
import study.queue.QueueSnapshot
import study.queue.WordStudyItem

data class SessionSnapshot(
    val queueSnapshot: QueueSnapshot<WordStudyItem>,
    val progressSnapshot: Map<WordType, Map<MemoryState, Int>>,
    val finishedItems: List<FinishedItem>,
    val actionHistories: Map<String, List<StudyAction>>,
    val summaryCounterSnapshot: SummaryCounterSnapshot?,
)
