package com.solvilix.bay.biz.words.v2.book.recommend.primary

/**
 * One extracurricular grade entry; volumeCount counts its selectable volumes.
 */
data class PrimarySeries(
    val id: String,
    val title: String,
    val volumeCount: Int,
    val coverBookIds: List<String>,
)
