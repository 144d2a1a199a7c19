/*
 * Holds one choice's label, its content text and whether it is correct.
 */
package com.solvilix.tp.base.tpfoundation.api.model

import androidx.annotation.Keep

@Keep
data class Choice(
    val choice: String,
    val content: String,
    val isCorrect: Boolean
)
