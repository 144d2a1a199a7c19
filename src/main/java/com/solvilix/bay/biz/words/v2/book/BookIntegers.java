/*
 * Holds two Android integer resource ids, each copied from the R.integer field of the same name,
 * in a class that cannot be instantiated.
 */
package com.solvilix.bay.biz.words.v2.book;

public final class BookIntegers {
    private BookIntegers() {
    }


    public static final int biz_words_book_learnt_span_count = R.integer.biz_words_book_learnt_span_count;
            
    public static final int biz_words_book_my_wordbook_span_count = R.integer.biz_words_book_my_wordbook_span_count;
            
}
