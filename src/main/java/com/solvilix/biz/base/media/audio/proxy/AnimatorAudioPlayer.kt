package com.solvilix.biz.base.media.audio.proxy

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.solvilix.biz.base.media.audio.player.AudioData
import com.solvilix.biz.base.media.audio.player.AudioPlayer
import com.solvilix.biz.base.media.audio.player.AudioPlayerListenerBuilder

/**
 * An [AudioPlayer] that animates the tapped sound icon while its clip plays and puts the still
 * icon back when the clip ends, pauses, fails or is released.
 */
class AnimatorAudioPlayer(context: Context, private val audioPlayer: AudioPlayer) {

    @DrawableRes
    private var animationRes = 0

    @DrawableRes
    private var stillRes = 0

    private var icon: ImageView? = null

    private var listener = AudioPlayerListenerBuilder()

    private var released = true

    fun setAnimationResources(@DrawableRes animation: Int, @DrawableRes still: Int) {
        animationRes = animation
        stillRes = still
    }

    /** Replaces the listener that hears the player's events after the icon is updated. */
    fun registerListener(builder: AudioPlayerListenerBuilder.() -> Unit) {
        listener = AudioPlayerListenerBuilder().apply(builder)
    }

    fun play(icon: ImageView, audioData: AudioData) {
        stopAnimation()
        this.icon = icon
        icon.setImageResource(animationRes)
        (icon.drawable as? AnimationDrawable)?.start()
        released = false
        audioPlayer.setListener {
            onStart { listener.startListener?.invoke(it) }
            onProgress { duration, current -> listener.progressListener?.invoke(duration, current) }
            onPause { stopAnimation(); listener.pauseListener?.invoke(it) }
            onComplete { stopAnimation(); listener.completeListener?.invoke(it) }
            onError { stopAnimation(); listener.errorListener?.invoke(it) }
        }
        audioPlayer.play(audioData)
    }

    fun pause() {
        audioPlayer.pause()
        stopAnimation()
    }

    fun release() {
        audioPlayer.release()
        stopAnimation()
        released = true
    }

    fun isReleased(): Boolean = released

    fun isPlaying(): Boolean = audioPlayer.isPlaying

    private fun stopAnimation() {
        icon?.setImageResource(stillRes)
        icon = null
    }
}
