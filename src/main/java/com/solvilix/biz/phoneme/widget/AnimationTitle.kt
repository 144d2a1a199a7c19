/*
 * Shows a bold, large, dark-green title that starts at double scale and shrinks to normal size
 * over 500 ms while a short sound plays. showTitle sets the text, restarts the scale animator and
 * replaces any earlier MediaPlayer. The player releases itself when the sound completes. Detaching
 * from the window cancels the animator and releases the player, so neither keeps running after the
 * view is gone.
 */
package com.solvilix.biz.phoneme.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Typeface
import android.media.MediaPlayer
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import res.ResColor
import app.ids.ResDimen
import res.ResRaw

/**
 * 音标标题，展示时带缩放动画（2.0 → 1.0，500ms）并播放音效。
 */
class AnimationTitle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var player: MediaPlayer? = null
    private var animator: ValueAnimator? = null

    init {
        setTypeface(null, Typeface.BOLD)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(ResDimen.textsize64))
        setTextColor(ContextCompat.getColor(context, ResColor.phoneme_green_dark))
    }

    /**
     * 播放标题：同时触发缩放动画与音标音效。
     */
    fun showTitle(title: String) {
        text = title
        scaleX = 2f
        scaleY = 2f
        // Cancelling the previous animator first keeps an unfinished animation from writing its
        // old scale values over the new one.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(2f, 1f).apply {
            duration = 500L
            addUpdateListener { applyScaleAnimation(it) }
        }
        animator?.start()
        startSound()
    }

    private fun applyScaleAnimation(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        scaleX = value
        scaleY = value
    }

    private fun startSound() {
        // Releasing first means a quick second call frees the earlier sound instead of letting two
        // players run at once.
        releasePlayer()
        try {
            // MediaPlayer.create returns null when the resource cannot be prepared; the ?. call
            // then skips starting it and player stays null.
            val mediaPlayer = MediaPlayer.create(context, ResRaw.phoneme_index)
            mediaPlayer?.apply {
                setOnCompletionListener { onSoundCompleted(it) }
                start()
            }
            player = mediaPlayer
        } catch (e: Exception) {
            // ignore
        }
    }

    /**
     * The player is released as soon as playback ends, so no player is held between titles.
     */
    private fun onSoundCompleted(mediaPlayer: MediaPlayer) {
        releasePlayer()
    }

    private fun releasePlayer() {
        try {
            player?.release()
        } catch (_: Exception) {
        }
        player = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
        animator = null
        releasePlayer()
    }
}
