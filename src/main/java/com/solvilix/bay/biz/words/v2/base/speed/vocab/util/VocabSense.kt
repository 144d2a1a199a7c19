/*
 * Immutable holder for two strings, def and pos; @Keep keeps it intact under code shrinking.
 */
package com.solvilix.bay.biz.words.v2.base.speed.vocab.util

import androidx.annotation.Keep

@Keep
data class VocabSense(
    val def: String,
    val pos: String,
)
