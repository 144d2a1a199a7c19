/*
 * Serializable question record holding an id, texts, an integer style and its list of choices.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.primary

import java.io.Serializable

internal data class PrimarySmartBookQuestion(
    val id: String,
    val name: String,
    val description: String,
    val style: Int,
    val choices: List<PrimarySmartBookChoice>,
) : Serializable
