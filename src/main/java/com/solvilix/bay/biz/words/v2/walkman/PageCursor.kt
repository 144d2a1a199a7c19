/*
 * Tracks which 1-based page of count items to fetch next. It starts at the page holding
 * initialCursor, with 10 items per page, then moves outward one page forward and one back in turn,
 * wrapping at both ends. hasMore turns false once the steps taken have covered count items.
 */
package com.solvilix.bay.biz.words.v2.walkman

class PageCursor(initialCursor: Int = 0) {
    val pageSize: Int = 10
    var count: Int = 0
    var currentPage = initialCursor / pageSize + 1
        private set
    private var ascending = true
    private var steps = 1
    private var forwardPage = Int.MAX_VALUE
    private var backwardPage = Int.MAX_VALUE

    private fun pageCount(): Int {
        return if (count <= 0) 0 else (count - 1) / pageSize + 1
    }

    fun hasMore(): Boolean {
        return count > (steps - 1) * pageSize
    }

    // 从初始页开始，向后、向前交替取页
    fun next() {
        val pageCount = pageCount()
        if (pageCount == 0) {
            ++steps
            return
        }
        // Worked example: count 45 gives 5 pages, and starting from page 3, the calls to next
        // yield 4, 2, 5, 1; after that, hasMore is false.
        if (forwardPage == Int.MAX_VALUE || backwardPage == Int.MAX_VALUE) {
            currentPage = currentPage.coerceIn(1, pageCount)
            forwardPage = currentPage
            backwardPage = currentPage
            ascending = currentPage < pageCount
        }
        if (ascending) {
            forwardPage++
            if (forwardPage > pageCount) {
                forwardPage = 1
            }
            currentPage = forwardPage
        } else {
            backwardPage--
            currentPage = if (backwardPage <= 0) backwardPage + pageCount else backwardPage
        }
        ascending = !ascending
        ++steps
    }
}
