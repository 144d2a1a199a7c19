/*
 * A small play/pause button for one audio URL with three looks: a disabled image when it is
 * disabled or has no URL, a pause image while AudioPlayer reports its URL as current, and a play
 * image otherwise. setAudio stores the URL and the disabled flag, which both the click toggle and
 * the state watcher read. External click listeners are kept and called before the toggle, so the
 * internal handler stays in place.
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
 * 小空心喇叭播放按钮。
 *
 * 支持状态和行为：
 * - 禁用或无音频时显示禁用态；
 * - 播放中显示暂停图标；
 * - 点击可播放/暂停音标内容。
 */
class FollowPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var audioUrl: String? = null
    /**
     * The flag starts as true, so a button that has never received setAudio looks disabled and
     * ignores clicks for playback.
     */
    private var disabled: Boolean = true
    private var clickListener: OnClickListener? = null
    private val stateBinder = ValueWatcher(this) { updateIcon() }

    init {
        setImageResource(ResDrawable.phoneme_hollow_play_disabled)
        super.setOnClickListener { onPlayerClick(it) }
    }

    /**
     * 设置跟读音频配置。
     *
     * @param audioUrl 音频地址，可为空表示无资源。
     * @param disabled 是否禁用，禁用时播放器显示禁用态。
     * @param autoPlay 音频地址变化时是否自动播放一次。
     */
    fun setAudio(audioUrl: String?, disabled: Boolean, autoPlay: Boolean) {
        val previousUrl = this.audioUrl
        this.audioUrl = audioUrl
        this.disabled = disabled
        updateIcon()
        // Auto-play fires only when the URL actually changed, so calling setAudio again with the
        // same URL does not restart playback.
        if (autoPlay && !disabled && audioUrl != null && audioUrl != previousUrl) {
            AudioPlayer.playUrl(audioUrl)
        }
    }

    @SensorsDataInstrumented
    private fun onPlayerClick(v: View?) {
        clickListener?.onClick(this)
        togglePlayback()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun togglePlayback() {
        // A disabled button still calls the external listener in onPlayerClick but never changes
        // playback.
        if (disabled) return
        val url = audioUrl ?: return
        if (AudioPlayer.isCurrentUrlIn(listOf(url))) {
            AudioPlayer.reset()
        } else {
            AudioPlayer.playUrl(url)
        }
    }

    private fun updateIcon() {
        val url = audioUrl
        setImageResource(
            when {
                disabled -> ResDrawable.phoneme_hollow_play_disabled
                url == null -> ResDrawable.phoneme_hollow_play_disabled
                AudioPlayer.isCurrentUrlIn(listOf(url)) -> ResDrawable.phoneme_pause_hollow
                else -> ResDrawable.phoneme_hollow_play_icon
            }
        )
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
