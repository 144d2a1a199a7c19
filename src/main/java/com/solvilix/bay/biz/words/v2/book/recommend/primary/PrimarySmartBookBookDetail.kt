/*
 * Plain data holder; coins is required, and the other three fields are nullable.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.primary

data class PrimarySmartBookBookDetail(
    val coverUrl: String?,
    val wordCount: Int?,
    val description: String?,
    val coins: Int,
)
