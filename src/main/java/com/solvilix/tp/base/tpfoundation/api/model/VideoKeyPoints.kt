/*
 * Describes a video by title, name, URL and watermark, with integer business and length fields and
 * questions nested as a list of lists; description alone is nullable and defaults to null.
 */
package com.solvilix.tp.base.tpfoundation.api.model

import androidx.annotation.Keep

@Keep
data class VideoKeyPoints(
    val business: Int,
    val createdAt: String,
    val id: String,
    val length: Int,
    val questions: List<List<Question>>,
    val title: String,
    val updatedAt: String,
    val videoName: String,
    val videoUrl: String,
    val waterMark: String,
    val description: String? = null
)
