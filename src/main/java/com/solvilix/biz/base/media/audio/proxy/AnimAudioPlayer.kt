package com.solvilix.biz.base.media.audio.proxy

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.solvilix.biz.base.media.audio.player.AudioData
import com.solvilix.biz.base.media.audio.player.AudioPlayer

/**
 * An [AudioPlayer] whose audio button shows the playing animation while it plays and its idle icon
 * otherwise.
 */
class AnimAudioPlayer(context: Context, private val audioPlayer: AudioPlayer) {

    @DrawableRes private var playingIcon = 0
    @DrawableRes private var idleIcon = 0
    private var audioView: ImageView? = null

    fun setIcons(@DrawableRes playing: Int, @DrawableRes idle: Int) {
        playingIcon = playing
        idleIcon = idle
    }

    fun isPlaying() = audioPlayer.isPlaying

    fun play(view: ImageView, audioData: AudioData) {
        stop()
        audioView = view
        if (playingIcon != 0) view.setImageResource(playingIcon)
        (view.drawable as? AnimationDrawable)?.start()
        audioPlayer.setListener {
            onComplete { showIdle() }
            onError { showIdle() }
        }
        audioPlayer.play(audioData)
    }

    fun stop() {
        audioPlayer.pause()
        showIdle()
    }

    fun release() {
        audioPlayer.release()
        showIdle()
    }

    private fun showIdle() {
        audioView?.let {
            (it.drawable as? AnimationDrawable)?.stop()
            if (idleIcon != 0) it.setImageResource(idleIcon)
        }
        audioView = null
    }
}
