package com.solvilix.bay.biz.words.v2.book.recommend.primary

/**
 * 教材版本。
 */
data class PrimaryTextbookVersion(
    val id: String,
    val title: String,
    val badge: String?,
    val bookCount: Int,
)
