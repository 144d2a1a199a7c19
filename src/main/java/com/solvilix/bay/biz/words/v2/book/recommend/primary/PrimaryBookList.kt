/*
 * Groups books under a titled list with optional helper and notice text.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.primary

data class PrimaryBookList(
    val id: String,
    val title: String,
    val helper: String?,
    val notice: String?,
    val books: List<PrimaryBookItem>
)
