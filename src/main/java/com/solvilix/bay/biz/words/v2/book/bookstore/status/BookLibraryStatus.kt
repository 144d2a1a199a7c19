/*
 * Library state of a book; the current book gets LEARNING instead of ADDED.
 */
package com.solvilix.bay.biz.words.v2.book.bookstore.status

enum class BookLibraryStatus {
    LEARNING,
    ADDED,
}
