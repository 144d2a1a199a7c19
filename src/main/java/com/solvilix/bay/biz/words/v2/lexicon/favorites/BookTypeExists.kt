/*
 * Predicate that checks whether any of the user's collection books already has the given book
 * type; an empty collection gives false.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites

internal class BookTypeExists(
    private val bookInfo: FavoriteBookViewModel.CustomizeBookInfo
) : (Int) -> Boolean {
    override fun invoke(pendingBookType: Int): Boolean {
        return bookInfo.userCollectionBooks.any { book -> book.bookType == pendingBookType }
    }
}
