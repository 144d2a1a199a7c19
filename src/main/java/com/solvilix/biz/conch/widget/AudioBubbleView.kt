/*
 * Shows either a tappable voice bubble with a duration label or a plain text bubble. Taps start
 * the shared AudioPlayer on audioUrl, or reset it when that URL is already the one playing. The
 * play icon follows a TextChangePoller whose callback compares its value with audioUrl, and the
 * poller runs only while the view is attached to a window.
 */
package com.solvilix.biz.conch.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solvilix.kaoyan.R
import media.AudioPlayer
import media.TextChangePoller

class AudioBubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val audioContent: View
    private var audioUrl: String? = null
    private val bubbleContainer: View
    private val playIcon: ImageView
    private val durationView: TextView
    private val bubbleText: TextView
    private val textChangePoller = TextChangePoller(this) {
        updateIcon(it != null && it == audioUrl)
    }

    init {
        inflate(context, R.layout.conch_view_audio_bubble, this)
        audioContent = requireViewById(R.id.audio_content)
        bubbleContainer = requireViewById(R.id.bubble_container)
        playIcon = requireViewById(R.id.iv_play_icon)
        durationView = requireViewById(R.id.tv_audio_duration)
        bubbleText = requireViewById(R.id.tv_bubble_text)
        bubbleContainer.setOnClickListener {
            togglePlayback()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun togglePlayback() {
        val url = audioUrl ?: return
        // Comparing with the player's current URL lets one tap act as both start and stop: a
        // second tap on the bubble that is playing resets the player instead of restarting it.
        if (AudioPlayer.playingUrlFlow.value == url) {
            AudioPlayer.reset()
        } else {
            play()
        }
    }

    private fun play() {
        val url = audioUrl ?: return
        AudioPlayer.playUrl(url)
    }

    fun showAudio(audioUrl: String, durationSeconds: Int) {
        this.audioUrl = audioUrl
        bubbleContainer.visibility = VISIBLE
        audioContent.visibility = VISIBLE
        durationView.visibility = VISIBLE
        // A trailing double quote marks seconds, e.g. 12 is shown as 12 followed by a double
        // quote.
        durationView.text = "${durationSeconds}\""
        bubbleText.visibility = GONE
        // A reused view shows at once whether its URL is already playing.
        updateIcon(AudioPlayer.playingUrlFlow.value == audioUrl)
    }

    fun showText(text: CharSequence) {
        // With no URL, taps do nothing and the icon never shows playing.
        audioUrl = null
        bubbleText.visibility = VISIBLE
        bubbleText.text = text
        bubbleContainer.visibility = GONE
        audioContent.visibility = GONE
        durationView.visibility = GONE
    }

    /**
     * There is no last-state check here, so each call reloads or clears the image even when the
     * state has not changed.
     */
    private fun updateIcon(playing: Boolean) {
        if (playing) {
            Glide.with(this).asGif().load(R.drawable.conch_bubble_voice_playing).into(playIcon)
        } else {
            // Clearing first cancels any GIF load still pending on playIcon, so that load cannot
            // replace the static drawable set next.
            Glide.with(this).clear(playIcon)
            playIcon.setImageResource(R.drawable.conch_bubble_play)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        textChangePoller.start()
    }

    override fun onDetachedFromWindow() {
        textChangePoller.stop()
        super.onDetachedFromWindow()
    }
}
