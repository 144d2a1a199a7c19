/*
 * Lists the four route kinds: textbook, vocab, Cambridge and extracurricular.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.primary

internal enum class PrimaryRoute {
    TEXTBOOK,
    VOCAB,
    CAMBRIDGE,
    EXTRACURRICULAR,
}
