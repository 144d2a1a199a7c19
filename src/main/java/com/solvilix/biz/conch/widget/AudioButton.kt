/*
 * Round gradient image button that plays, stops or pauses one audio URL through the shared
 * AudioPlayer and shows whether that URL is playing. In the NORMAL style it shows an animated GIF
 * while playing and resets the player on a second tap; in the PLAY style it swaps between play and
 * pause icons and pauses instead. Padding is a fraction of the width, and the icon follows a
 * TextChangePoller that starts on attach and stops on detach.
 */
package com.solvilix.biz.conch.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solvilix.kaoyan.R
import media.AudioPlayer
import media.TextChangePoller

class AudioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var style: Style = Style.NORMAL

    private var audioUrl: String? = null

    /**
     * The last icon state drawn; null means nothing has been drawn yet, so the first updateIcon
     * call always draws, and setStyle clears it to force a redraw.
     */
    private var playingState: Boolean? = null

    private val audioBinding = TextChangePoller(this) {
        updateIcon(it != null && it == audioUrl)
    }

    init {
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            colors = intArrayOf(
                0xFF658DF4.toInt(), // top color
                0xFF5983F0.toInt(), // bottom color
            )
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        }
        scaleType = ScaleType.CENTER_INSIDE

        // read style
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AudioButton, defStyleAttr, 0)
            try {
                // An audioStyle value of 1 selects PLAY; 0, a missing attribute or any other value
                // keeps NORMAL.
                style = if (typedArray.getInt(R.styleable.AudioButton_audioStyle, 0) == 1) {
                    Style.PLAY
                } else {
                    Style.NORMAL
                }
            } finally {
                typedArray.recycle()
            }
        }

        updatePadding()

        updateIcon(false)

        setOnClickListener {
            togglePlayback()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun updatePadding() {
        // Before layout the width is 0, and the layoutParams width may be absent or a negative
        // match or wrap constant, so the method reposts itself until a positive width appears.
        val w = if (width > 0) width else (layoutParams?.width ?: 0)
        if (w <= 0) {
            post { updatePadding() }
            return
        }
        // Example: a button 120px wide gets 36px of padding on each side in PLAY style, and 21px
        // (21.6 truncated) in NORMAL.
        val ratio = if (style == Style.PLAY) 0.3f else 0.18f
        val padding = (w * ratio).toInt()
        setPadding(padding, padding, padding, padding)
    }

    private fun updateIcon(playing: Boolean) {
        // Skips redundant redraws, so repeated calls with the same state do not reload the GIF.
        if (playingState == playing) {
            return
        }
        playingState = playing

        when (style) {
            Style.PLAY -> {
                Glide.with(this).clear(this)
                setImageResource(
                    if (playing) {
                        R.drawable.conch_parts_icon_pause
                    } else {
                        R.drawable.conch_parts_icon_play
                    }
                )
            }

            Style.NORMAL -> {
                if (playing) {
                    Glide.with(this).asGif().load(R.drawable.conch_parts_audio_player_play).into(this)
                } else {
                    Glide.with(this).clear(this)
                    setImageResource(R.drawable.conch_parts_audio_player_normal)
                }
            }
        }
    }

    private fun togglePlayback() {
        val url = audioUrl ?: return
        if (AudioPlayer.playingUrlFlow.value == url) {
            // Only the PLAY style pauses; NORMAL stops the player by resetting it.
            if (style == Style.PLAY) {
                AudioPlayer.pause()
            } else {
                AudioPlayer.reset()
            }
        } else {
            AudioPlayer.playUrl(url)
        }
    }

    fun setAudioUrl(url: String) {
        this.audioUrl = url
        updateIcon(AudioPlayer.playingUrlFlow.value == url)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        audioBinding.start()
    }

    override fun onDetachedFromWindow() {
        audioBinding.stop()
        super.onDetachedFromWindow()
    }

    fun setStyle(style: Style) {
        if (this.style == style) {
            return
        }
        this.style = style
        updatePadding()
        // refresh image
        playingState = null
        // The explicit null check stops an unset audioUrl from counting as a match when nothing is
        // playing, since null == null would otherwise be true.
        updateIcon(AudioPlayer.playingUrlFlow.value != null && AudioPlayer.playingUrlFlow.value == audioUrl)
    }

    enum class Style {
        NORMAL, PLAY
    }
}
