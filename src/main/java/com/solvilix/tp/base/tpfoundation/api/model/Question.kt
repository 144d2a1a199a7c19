/*
 * Holds a question's choices, its sequence and time integers, created and updated timestamp
 * strings, and owning video id.
 */
package com.solvilix.tp.base.tpfoundation.api.model

import androidx.annotation.Keep

@Keep
data class Question(
    val choices: List<Choice>,
    val createdAt: String,
    val id: String,
    val sequence: Int,
    val time: Int,
    val updatedAt: String,
    val videoId: String
)
