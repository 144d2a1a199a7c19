/*
 * An image button that plays a list of audio URLs one after another through the shared AudioPlayer
 * and stops on the next tap. The icon follows player state through a ValueWatcher, which is
 * started on attach and stopped on detach and calls refreshPlayIcon. The view counts as playing
 * whenever the player's current URL is in its own list. Listeners set from outside are stored and
 * invoked before the toggle; they never replace the internal handler.
 */
package com.solvilix.biz.phoneme.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.audio.AudioPlayer
import app.audio.ValueWatcher
import app.ids.ResDrawable
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * 练习音频播放按钮：点击依次播放音频列表，再次点击停止。
 *
 * 通过 [setOnClickListener] 设置的监听会在播放之外额外回调。
 */
class SolidPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var audioSources: List<String> = emptyList()
    private var currentIndex = 0
    private var clickListener: OnClickListener? = null

    private val playbackController = ValueWatcher(this) {
        refreshPlayIcon()
    }

    init {
        setImageResource(ResDrawable.phoneme_solid_play)
        // Registers through super because the override below only stores the caller's listener;
        // that listener runs first, then playback toggles.
        super.setOnClickListener { view ->
            clickListener?.onClick(this)
            onViewClicked(view)
        }
    }

    @SensorsDataInstrumented
    private fun onViewClicked(view: View) {
        togglePlayback()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun playAt(index: Int) {
        if (index !in audioSources.indices) return
        currentIndex = index
        // The completion callback reads currentIndex instead of the captured index. With three
        // URLs, finishing index 2 gives nextIndex 3, which is not below 3, so the player is reset
        // rather than advanced.
        AudioPlayer.playUrl(audioSources[index], completeCallback = {
            val nextIndex = currentIndex + 1
            if (nextIndex < audioSources.size) {
                playAt(nextIndex)
            } else {
                AudioPlayer.reset()
            }
        })
    }

    private fun refreshPlayIcon() {
        setImageResource(
            if (AudioPlayer.isCurrentUrlIn(audioSources)) ResDrawable.phoneme_pause_solid
            else ResDrawable.phoneme_solid_play
        )
    }

    private fun togglePlayback() {
        if (audioSources.isEmpty()) return
        // Any URL from this list being current counts as playing, so a tap in the middle of the
        // list stops playback instead of restarting it.
        if (AudioPlayer.isCurrentUrlIn(audioSources)) {
            AudioPlayer.reset()
        } else {
            playAt(0)
        }
    }

    @JvmOverloads
    fun setAudioSources(audioSrcs: List<String>, autoPlay: Boolean = false) {
        audioSources = audioSrcs
        currentIndex = 0
        refreshPlayIcon()
        if (autoPlay && audioSrcs.isNotEmpty()) {
            playAt(0)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        playbackController.start()
    }

    override fun onDetachedFromWindow() {
        playbackController.stop()
        super.onDetachedFromWindow()
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        clickListener = listener
    }
}
