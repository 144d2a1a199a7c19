/*
 * Wraps a list of VideoTag entries under a single tags property.
 */
package com.solvilix.tp.base.tpfoundation.api.model

import androidx.annotation.Keep

@Keep
data class VideoTagsWrapper(
    val tags: List<VideoTag>
)
