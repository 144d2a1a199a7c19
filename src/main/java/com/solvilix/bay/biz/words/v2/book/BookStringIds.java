/*
 * Holds two named int constants, one apart in value, in a class that cannot be instantiated.
 */
package com.solvilix.bay.biz.words.v2.book;

public final class BookStringIds {
    public static final int biz_words_book_status_added = 2131886335;
    public static final int biz_words_book_status_learning = 2131886336;

    private BookStringIds() {
    }
}
