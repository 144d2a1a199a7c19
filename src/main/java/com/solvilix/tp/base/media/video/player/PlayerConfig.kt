package com.solvilix.tp.base.media.video.player

/**
 * What [ComponentVideoPlayer.setup] plays: the first of [urls], shown at [ratio] (width / height) outside
 * fullscreen; [videoId] keys the saved progress; with [autoRotate] leaving fullscreen follows the sensor.
 */
data class PlayerConfig(
    val urls: List<String>,
    val title: String,
    val ratio: Double,
    val autoRotate: Boolean,
    val videoId: String,
)
