/*
 * Describes one recommended book, with optional cover, description, badge, grade and term.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.primary

data class PrimaryBookItem(
    val id: String,
    val title: String,
    val coverUrl: String?,
    val description: String?,
    val badge: String?,
    val gradeId: String?,
    val term: String?,
    val answerPath: List<Pair<String, String>>
) {
    /**
     * True only when the badge equals the fixed badge text exactly.
     */
    val isMostChosen: Boolean
        get() = badge == "最多人选"
}
