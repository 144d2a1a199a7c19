/*
 * Walks a growing list of learn items with one shared cursor. nextPage and next move the cursor
 * forward, previousPage moves it back, and hasNext reports whether any items remain.
 */
package app.lanvovia.buffer

import com.solvilix.bay.biz.words.speed.api.LearnApi

internal const val PAGE_SIZE = 7

class ItemWindow(private val pageSize: Int) {
    private val items = mutableListOf<LearnApi.ItemData>()
    private var cursor = 0
    private var lastPageSize = 0
    fun addItems(learnList: List<LearnApi.ItemData>) {
        items.addAll(learnList)
    }

    fun nextPage(): List<LearnApi.ItemData> {
        val start = cursor
        val list = mutableListOf<LearnApi.ItemData>()
        // The loop stops after pageSize items or at the end of the list, so the last page can be
        // short or empty.
        while (cursor < start + pageSize && cursor < items.size) {
            list.add(items[cursor++])
        }
        // Stores how many items were actually returned, so previousPage can step back over them.
        lastPageSize = cursor - start
        return list
    }

    fun next(): LearnApi.ItemData? {
        if (cursor >= items.size) return null
        return items[cursor++]
    }

    fun previousPage(): List<LearnApi.ItemData>? {
        // Returns null while the cursor is still inside the first page, because there is no
        // earlier page.
        if (cursor <= pageSize) return null
        // Moves back to the start of the page just shown, then returns the pageSize items before
        // it. Example: with 7 per page and 20 items, the third page returns 6 items and leaves the
        // cursor at 20. The cursor then becomes 14, and items 7 to 13 are returned.
        cursor -= lastPageSize
        val list = mutableListOf<LearnApi.ItemData>()
        for (i in (cursor - pageSize) until cursor) {
            if (i >= 0 && i < items.size) {
                list.add(items[i])
            }
        }
        return list
    }

    fun hasNext(): Boolean {
        return cursor < items.size
    }
}
