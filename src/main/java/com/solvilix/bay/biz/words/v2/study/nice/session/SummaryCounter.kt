/*
 * Counts study items toward a fixed limit and keeps each distinct item once, so a batch can be
 * taken when enough are counted. Snapshot and restore save and reload its state.
 */
package com.solvilix.bay.biz.words.v2.study.nice.session

import com.solvilix.bay.biz.words.v2.study.nice.model.WordType
import study.queue.WordStudyItem

class SummaryCounter(private val limit: Int) {
    private var count = 0
    private val items = mutableListOf<WordStudyItem>()

    val wordType: WordType?
        get() = items.firstOrNull()?.wordType

    /**
     * count rises on every call, even for a repeated id, so it can exceed the number of kept
     * items.
     */
    fun addItem(item: WordStudyItem) {
        if (items.none { it.id == item.id }) {
            items.add(item)
        }
        count++
    }

    fun restore(snapshot: SummaryCounterSnapshot) {
        count = snapshot.count
        items.clear()
        items.addAll(snapshot.group)
    }

    fun isReady(allowPartial: Boolean): Boolean {
        // With limit 5 and count 3, this is true only when allowPartial is set.
        return count == limit || allowPartial && count > 0
    }

    fun snapshot(): SummaryCounterSnapshot = SummaryCounterSnapshot(count, items.toList())

    fun takeItems(): List<WordStudyItem> {
        return items.toList().also {
            items.clear()
            count = 0
        }
    }
}
