/*
 * A bottom bar with a Next button and an audio indicator that shows whether the audio from
 * setAudio is the one playing now. A poller, started on attach and stopped on detach, reports the
 * current playing value. updatePlaying turns that value into icon visibility and skips repeats
 * through lastPlayingState. setAudio resets that state and seeds it from AudioPlayer's current
 * playing URL. The replay button asks AudioPlayer to play the same id again, and window insets
 * keep the content above the navigation bar.
 */
package com.solvilix.biz.conch.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.res2.R
import media.AudioPlayer
import media.TextChangePoller

class NextAudioBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var audioId: String? = null
    /**
     * Becomes true the first time the current audio is seen playing; the silence icon and replay
     * button appear only after that.
     */
    private var hasStartedPlaying = false
    /**
     * Null means no state has been applied yet for the current audio, so the first update always
     * goes through.
     */
    private var lastPlayingState: Boolean? = null

    private val silenceIcon: ImageView
    private val playingIcon: ImageView
    private val replayButton: ImageView
    private val nextButtonWrapper: LinearLayout
    private val nextText: TextView

    // 观察当前播放的音频，与 audioId 比较后刷新播放状态
    private val stateSubscription = TextChangePoller(this) { newValue ->
        val isPlaying = newValue != null && newValue == audioId
        updatePlaying(isPlaying)
    }

    init {
        background = resources.getDrawable(R.drawable.conch_bg_next_bar_blue, null)

        // 70dp in pixels, for example 210 at density 3.
        val barHeight = (70 * resources.displayMetrics.density).toInt()
        minimumHeight = barHeight

        LayoutInflater.from(context).inflate(R.layout.conch_view_next_audio_bar, this, true)
        silenceIcon = requireViewById(R.id.iv_audio_silence)
        playingIcon = requireViewById(R.id.iv_audio_playing)
        replayButton = requireViewById(R.id.btn_replay)
        nextButtonWrapper = requireViewById(R.id.btn_next_wrapper)
        nextText = requireViewById(R.id.tv_next)

        replayButton.setOnClickListener {
            playAudio()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // The navigation bar inset becomes bottom padding and is added to the minimum height. For
        // example, a 48 px inset gives 210 + 48 = 258 px, so the part above the inset keeps 70dp.
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
            insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom.let { bottomInset ->
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottomInset)
                v.minimumHeight = barHeight + bottomInset
            }
            insets
        }
    }

    fun setOnNextClick(onClick: (() -> Unit)?) {
        if (onClick == null) {
            nextButtonWrapper.setOnClickListener(null)
        } else {
            nextButtonWrapper.setOnClickListener {
                onClick()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    /**
     * 设置 Audio Id。为空时不显示
     */
    @JvmOverloads
    fun setAudio(audioId: String?, initialPosition: Int = 0) {
        this.audioId = audioId
        hasStartedPlaying = false
        lastPlayingState = null
        Glide.with(this).clear(playingIcon)
        // Null or empty hides every audio icon, and updatePlaying then ignores poller reports
        // until a non-empty id is set.
        if (audioId.isNullOrEmpty()) {
            silenceIcon.isVisible = false
            playingIcon.isVisible = false
            replayButton.isVisible = false
        } else {
            val isPlaying = AudioPlayer.playingUrlFlow.value == audioId
            updatePlaying(isPlaying)
        }
    }

    private fun updatePlaying(isPlaying: Boolean) {
        if (audioId.isNullOrEmpty()) return
        // A repeated report does nothing, so the GIF is not reloaded for an unchanged state.
        if (lastPlayingState == isPlaying) return
        lastPlayingState = isPlaying
        if (isPlaying) {
            hasStartedPlaying = true
            playingIcon.isVisible = true
            silenceIcon.isVisible = false
            replayButton.isVisible = false
            Glide.with(this)
                .asGif()
                .load(R.drawable.conch_task_gif_footer_audio)
                .into(playingIcon)
        } else {
            Glide.with(this).clear(playingIcon)
            playingIcon.isVisible = false
            // If this audio has not played yet, a stopped state leaves both hidden, so a fresh bar
            // shows neither icon.
            silenceIcon.isVisible = hasStartedPlaying
            replayButton.isVisible = hasStartedPlaying
        }
    }

    private fun playAudio() {
        val audioId = this.audioId ?: return
        AudioPlayer.playUrl(audioId)
    }

    /**
     * Next 背景色，默认蓝色
     */
    fun setNextBackgroundColor(color: Int) {
        // Replaces the whole bar's background drawable with a plain color fill.
        background = GradientDrawable().apply { setColor(color) }
    }

    /**
     * Next 启用状态。未启用时文字半透明
     */
    fun setNextEnabled(enabled: Boolean) {
        nextButtonWrapper.isEnabled = enabled
        // A disabled view does not turn taps into clicks, so the Next handler stops firing while
        // the text is dimmed.
        nextText.alpha = if (enabled) 1f else 0.5f
    }

    fun setNextText(text: CharSequence) {
        nextText.text = text
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        stateSubscription.start()
    }

    override fun onDetachedFromWindow() {
        // Stops polling while the view is off the window; onAttachedToWindow starts it again.
        stateSubscription.stop()
        super.onDetachedFromWindow()
    }
}
