package com.solvilix.bay.biz.words.v2.book.recommend.primary

/**
 * 教材版本 + 其下书结构化结果。
 */
data class PrimaryTextbookSection(
    val version: PrimaryTextbookVersion,
    val books: List<PrimaryBookItem>,
)
