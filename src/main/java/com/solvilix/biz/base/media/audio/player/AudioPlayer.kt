package com.solvilix.biz.base.media.audio.player

import android.content.Context
import android.media.MediaPlayer
import android.util.Log
import java.io.File

/**
 * Plays one [AudioData] at a time through the system's MediaPlayer: its bundled asset when there is
 * one, else its file, else the copy in the business's audio folder of the cache, else its first URL.
 */
class AudioPlayer(context: Context) {

    private val context = context.applicationContext
    private var mediaPlayer: MediaPlayer? = null

    val isPlaying: Boolean
        get() = mediaPlayer?.isPlaying == true

    /** Starts [audioData]; [onEnd] runs once it has played to the end or failed. */
    fun play(audioData: AudioData, onEnd: () -> Unit) {
        stop()
        val player = MediaPlayer()
        mediaPlayer = player
        try {
            val cached = File(File(context.cacheDir, audioData.bizName), audioData.audioName)
            when {
                audioData.assetsFile.isNotEmpty() -> context.assets.openFd(audioData.assetsFile).use {
                    player.setDataSource(it.fileDescriptor, it.startOffset, it.length)
                }
                audioData.audioFile != null -> player.setDataSource(audioData.audioFile!!.path)
                cached.isFile -> player.setDataSource(cached.path)
                audioData.audioUrls.isNotEmpty() -> player.setDataSource(audioData.audioUrls.first())
                else -> throw IllegalArgumentException("no source for ${audioData.audioName}")
            }
            player.setOnCompletionListener { stop(); onEnd() }
            player.setOnErrorListener { _, _, _ -> stop(); onEnd(); true }
            player.setOnPreparedListener { it.start() }
            player.prepareAsync()
        } catch (e: Exception) {
            Log.w("AudioPlayer", "can't play ${audioData.audioName}", e)
            stop()
            onEnd()
        }
    }

    fun stop() {
        mediaPlayer?.let {
            mediaPlayer = null
            it.setOnCompletionListener(null)
            it.release()
        }
    }

    fun release() = stop()
}
