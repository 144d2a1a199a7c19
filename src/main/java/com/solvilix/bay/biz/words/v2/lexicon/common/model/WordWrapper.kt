/*
 * Pairs a view type with optional vocabulary, detail configuration and content source.
 */
package com.solvilix.bay.biz.words.v2.lexicon.common.model

import androidx.annotation.Keep

@Keep
data class WordWrapper(
    val viewType: Int,
    val vocabWrapper: VocabWrapper?,
    val detailConfig: DetailConfig?,
    val unitSource: String? = null// 内容来源
)
