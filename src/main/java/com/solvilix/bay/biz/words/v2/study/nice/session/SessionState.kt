/*
 * The outcomes a session step can return: an item to show, a pause, a batch for a summary, or the
 * end.
 */
package com.solvilix.bay.biz.words.v2.study.nice.session

import study.queue.WordStudyItem

/** 会话状态 */
sealed class SessionState {
    data class ItemReady(val item: WordStudyItem) : SessionState()
    data object Skipped : SessionState()
    data class Summary(val items: List<WordStudyItem>) : SessionState()
    data object Completed : SessionState()
}
