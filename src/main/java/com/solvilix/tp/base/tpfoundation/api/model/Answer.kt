/*
 * Pairs a question id with one chosen index; @Keep keeps these fields from being renamed.
 */
package com.solvilix.tp.base.tpfoundation.api.model

import androidx.annotation.Keep

@Keep
data class Answer(
    val question_id: String,
    val choice_index: Int
)
