/*
 * Describes one answer option in a question tree. A choice either leads to a follow-up question
 * through nextQuestionId or ends the path as a leaf.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.primary

import java.io.Serializable

internal data class PrimarySmartBookChoice(
    val id: String,
    val name: String,
    val description: String,
    val coverUrl: String?,
    val label: String?,
    val nextQuestionId: String?,
    val prileVikId: String?,
    val version: String? = null,
    val wordCount: Int? = null,
    val coins: Int? = null,
) : Serializable {

    /**
     * For example, a wordCount of 120 gives "120词", and a null wordCount gives null.
     */
    val wordCountText: String?
        get() = wordCount?.let { "${it}词" }

    val isLeaf: Boolean
        get() = nextQuestionId.isNullOrEmpty()

    /**
     * An empty prileVikId counts as missing. A leaf without one cannot be picked.
     */
    val isSelectableLeaf: Boolean
        get() = isLeaf && !prileVikId.isNullOrEmpty()
}
