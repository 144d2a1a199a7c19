/*
 * Holds one book and, when invoked, passes it to the book-click callback.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.primary

internal class BookListBookClick(
    private val onBookClick: (PrimaryBookItem) -> Unit,
    private val book: PrimaryBookItem,
) : () -> Unit {
    override fun invoke() {
        onBookClick(book)
    }
}
