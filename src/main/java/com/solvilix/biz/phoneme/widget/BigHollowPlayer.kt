/*
 * Plays a list of audio URLs one after another through the shared AudioPlayer. While any URL of
 * the list is current, it shows an animated GIF instead of the static hollow-speaker image.
 * showSources replaces the list, rewinds to the first item and may start playback. A click calls
 * reset if one of these URLs is current, and otherwise starts again from the first item. Click
 * listeners set from outside are stored and called before the toggle rather than replacing the
 * internal handler.
 */
package com.solvilix.biz.phoneme.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.audio.AudioPlayer
import app.audio.ValueWatcher
import app.ids.ResDrawable
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * 大空心喇叭播放组件。
 *
 * - 依次播放一组音频，播放完最后一条后停止；
 * - 正常/播放中动画切换。
 */
class BigHollowPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var audioSrcs: List<String> = emptyList()
    private var index: Int = 0
    private var clickListener: OnClickListener? = null
    private val stateBinder = ValueWatcher(this) { updateIcon() }

    init {
        setImageResource(ResDrawable.phoneme_hollow_play)
        // super is called because the overridden setOnClickListener only stores the listener;
        // going through super keeps the internal handler installed.
        super.setOnClickListener { onPlayerClick(it) }
    }

    fun showSources(audioSrcs: List<String>, autoPlay: Boolean) {
        this.audioSrcs = audioSrcs
        index = 0
        updateIcon()
        if (autoPlay && audioSrcs.isNotEmpty()) {
            playAt(0)
        }
    }

    @SensorsDataInstrumented
    private fun onPlayerClick(v: View?) {
        clickListener?.onClick(this)
        togglePlayback()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun togglePlayback() {
        if (audioSrcs.isEmpty()) return
        if (AudioPlayer.isCurrentUrlIn(audioSrcs)) {
            AudioPlayer.reset()
        } else {
            playAt(0)
        }
    }

    private fun playAt(position: Int) {
        // An out-of-range position returns without touching the player, and on an empty list every
        // position is out of range.
        if (position !in audioSrcs.indices) return
        index = position
        // The completion callback chains to the next index. With three sources, finishing index 2
        // gives next = 3, which is not below 3, so the player is reset.
        AudioPlayer.playUrl(audioSrcs[index], completeCallback = {
            val next = index + 1
            if (next < audioSrcs.size) {
                playAt(next)
            } else {
                AudioPlayer.reset()
            }
        })
    }

    private fun updateIcon() {
        if (AudioPlayer.isCurrentUrlIn(audioSrcs)) {
            Glide.with(this).asGif().load(ResDrawable.phoneme_hollow_play_playing).into(this)
        } else {
            Glide.with(this).clear(this)
            setImageResource(ResDrawable.phoneme_hollow_play)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        stateBinder.start()
    }

    override fun onDetachedFromWindow() {
        stateBinder.stop()
        super.onDetachedFromWindow()
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        clickListener = listener
    }
}
