/*
 * Wraps an optional VocabDetail with its type and familiarity; createdAt, updatedAt, source and
 * unknownCount may each be null.
 */
package com.solvilix.bay.biz.words.v2.lexicon.common.model

import androidx.annotation.Keep

@Keep
data class VocabWrapper(
        val vocabType: Int,
        val vocabData: VocabDetail?,
        val createdAt: String?,
        val familiarity: Int,
        val source: String?,
        val updatedAt: String?,
        val unknownCount: Int?)
