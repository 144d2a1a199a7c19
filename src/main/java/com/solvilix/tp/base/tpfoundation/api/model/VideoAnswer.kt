/*
 * Wraps a list of Answer entries, each naming a question and choice index.
 */
package com.solvilix.tp.base.tpfoundation.api.model

import androidx.annotation.Keep

@Keep
data class VideoAnswer(
    val objects: List<Answer>
)
