/*
 * Marks every added id ADDED, then sets a non-empty current book id to LEARNING, overriding ADDED
 * or adding a new entry.
 */
package com.solvilix.bay.biz.words.v2.book.bookstore.status

object BookLibraryStatusMapper {
    fun buildStatusMap(currentBookId: String?, addedBookIds: Set<String>): Map<String, BookLibraryStatus> {
        val result = mutableMapOf<String, BookLibraryStatus>()
        addedBookIds.forEach { bookId ->
            result[bookId] = BookLibraryStatus.ADDED
        }
        if (!currentBookId.isNullOrEmpty()) {
            result[currentBookId] = BookLibraryStatus.LEARNING
        }
        return result
    }
}
