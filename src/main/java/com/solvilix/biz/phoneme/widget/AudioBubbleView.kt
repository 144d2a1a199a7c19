/*
 * Shows either a plain text bubble or an audio bubble with a play icon and a seconds label,
 * switching visibility between the two groups. showAudio stores the URL that the click handler and
 * the state watcher compare against, and showText clears it so clicks return early. A click calls
 * AudioPlayer.reset when AudioPlayer's urlState holds this bubble's URL, and otherwise asks
 * AudioPlayer to play that URL. The watcher is started on attach and stopped on detach. It passes
 * a URL to its lambda, so only a bubble whose stored URL matches shows the animated icon.
 */
package com.solvilix.biz.phoneme.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.audio.AudioPlayer
import app.audio.ValueWatcher
import app.ids.LayoutResources
import app.ids.ResDrawable
import app.ids.ResourceIds
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 单一气泡播放控件，负责文本/音频两种形态与播放状态切换。
 *
 * 当前对外提供：
 * - [showText]：展示普通文本气泡；
 * - [showAudio]：展示音频气泡，点击后播放/暂停。
 */
class AudioBubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val audioContent: View
    private val bubbleContainer: View
    private val playIcon: ImageView
    private val durationView: TextView
    private val bubbleText: TextView
    private var audioUrl: String? = null
    /**
     * The null check keeps a null current URL from matching a text-mode bubble, whose audioUrl is
     * also null.
     */
    private val stateBinder = ValueWatcher(this) { currentUrl ->
        val isCurrent = currentUrl != null && currentUrl == audioUrl
        updatePlayIcon(isCurrent)
    }

    init {
        View.inflate(context, LayoutResources.phoneme_view_audio_bubble, this)
        audioContent = requireViewById(ResourceIds.audio_content)
        bubbleContainer = requireViewById(ResourceIds.bubble_container)
        playIcon = requireViewById(ResourceIds.iv_play_icon)
        durationView = requireViewById(ResourceIds.tv_audio_duration)
        bubbleText = requireViewById(ResourceIds.tv_bubble_text)

        bubbleContainer.setOnClickListener {
            togglePlayback()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun togglePlayback() {
        val url = audioUrl ?: return
        if (AudioPlayer.urlState.value == url) {
            AudioPlayer.reset()
        } else {
            playAudio()
        }
    }

    private fun playAudio() {
        val url = audioUrl ?: return
        AudioPlayer.playUrl(url)
    }

    private fun updatePlayIcon(isPlaying: Boolean) {
        if (isPlaying) {
            Glide.with(this).asGif().load(ResDrawable.phoneme_bubble_voice_playing).into(playIcon)
        } else {
            // Clearing the Glide request first stops a pending GIF load from later overwriting the
            // static play image.
            Glide.with(this).clear(playIcon)
            playIcon.setImageResource(ResDrawable.phoneme_bubble_play)
        }
    }

    @JvmOverloads
    fun showAudio(audioUrl: String, durationSeconds: Int, autoPlay: Boolean = false) {
        this.audioUrl = audioUrl
        bubbleContainer.visibility = VISIBLE
        audioContent.visibility = VISIBLE
        durationView.visibility = VISIBLE
        // A duration of 12 produces the label 12 followed by a double-quote mark.
        durationView.text = "${durationSeconds}\""
        bubbleText.visibility = GONE
        // The icon is set from the player state at bind time; otherwise it would keep whatever it
        // showed for an earlier URL until the watcher next fires.
        val active = AudioPlayer.urlState.value == audioUrl
        updatePlayIcon(active)
        if (autoPlay) {
            playAudio()
        }
    }

    fun showText(text: CharSequence) {
        audioUrl = null
        bubbleText.visibility = VISIBLE
        bubbleText.text = text
        bubbleContainer.visibility = GONE
        audioContent.visibility = GONE
        durationView.visibility = GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        stateBinder.start()
    }

    override fun onDetachedFromWindow() {
        stateBinder.stop()
        super.onDetachedFromWindow()
    }
}
