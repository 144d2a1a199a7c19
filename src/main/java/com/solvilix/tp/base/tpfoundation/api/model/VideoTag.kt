/*
 * Holds a tag description, nullable but defaulting to empty, and seconds defaulting to zero.
 */
package com.solvilix.tp.base.tpfoundation.api.model

import androidx.annotation.Keep

@Keep
data class VideoTag(
    val description: String? = "",
    val seconds: Int = 0
)
