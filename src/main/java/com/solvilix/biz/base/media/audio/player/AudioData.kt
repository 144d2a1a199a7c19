package com.solvilix.biz.base.media.audio.player

import java.io.File

/**
 * One audio to play: a bundled asset when there is one, else a file, else [audioName] in the
 * business's audio folder ([bizName]), fetched from [audioUrls] into its cache when missing.
 */
data class AudioData(
    val bizName: String,
    val audioName: String,
    val audioUrls: List<String> = emptyList(),
    val assetsFile: String = "",
    val audioFile: File? = null
)
