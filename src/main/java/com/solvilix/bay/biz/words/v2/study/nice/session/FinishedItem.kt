/*
 * Pairs a finished study item with the sync data folded from its recorded actions.
 */
package com.solvilix.bay.biz.words.v2.study.nice.session

import study.queue.WordStudyItem
import review.state.SyncItemData

data class FinishedItem(val item: WordStudyItem, val syncData: SyncItemData)
