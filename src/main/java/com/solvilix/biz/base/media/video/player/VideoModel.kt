package com.solvilix.biz.base.media.video.player

/**
 * The video that a player plays: a video-center video by [videoId] (its addresses come with its key points), or
 * the given [urls] with their [title], covers and [ratio] (width / height).
 */
data class VideoModel(
    val videoId: String = "",
    val urls: List<String> = emptyList(),
    val title: String = "",
    val coverUrls: List<String> = emptyList(),
    val ratio: Double = 16.0 / 9,
) {
    /** Where playback starts, in ms (the user's saved progress). */
    var startPosition: Long? = null
}
