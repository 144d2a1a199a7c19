/*
 * Bottom action bar for a challenge screen that inflates its own layout and wires up a "next"
 * button plus an optional replay slot on the left. The mode setter controls the next button's
 * opacity, enabled state and label. Whether a replay listener is set decides if the left slot, its
 * spacers and the divider show. setPlaying swaps the replay button for a playing indicator. Assign
 * mode before calling setNextLabel, because every mode assignment resets the label.
 */
package com.solvilix.biz.conch.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.res2.DrawableRes2
import app.res2.LayoutRes2
import app.res2.ViewIds
import com.bumptech.glide.Glide

/**
 * Challenge 底部操作栏
 *
 * 根据 [Mode] 切换「下一题」按钮状态：
 * - [Mode.HINT]：按钮半透明且不可点击。
 * - [Mode.NEXT]：按钮可点击。
 *
 * 左槽（`btn_replay`）由 [onReplayClick] 控制显隐：
 * - 监听非 null → 显示左槽及分隔。
 * - 监听为 null → 整个左槽隐藏。
 * - [setPlaying] 会在播放态下把 replay 按钮切成播放中图标、暂停时恢复。
 */
class ChallengeFooterBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : LinearLayout(context, attrs, defStyle) {

    private val leftSlot: FrameLayout
    private val replayButton: View
    private val playingIcon: ImageView
    private val leftSpace: View
    private val divider: View
    private val rightSpace: View
    private val nextButton: View
    private val nextText: TextView

    private var onClickListener: (() -> Unit)? = null
    private var onReplayClickListener: (() -> Unit)? = null
    private var playing = false
    /**
     * Set once the playing GIF has been requested and never cleared, so Glide loads it at most
     * once per view instance.
     */
    private var playAnimationStarted = false

    enum class Mode {
        HINT,
        NEXT,
    }

    var mode: Mode = Mode.HINT
        set(value) {
            field = value
            // Overwrites any custom text from setNextLabel on every mode change.
            nextText.text = "下一题"

            when (value) {
                Mode.HINT -> {
                    // HINT dims the button to 30% opacity and disables it, so its click handler
                    // forwards nothing.
                    nextButton.alpha = 0.3f
                    nextButton.isEnabled = false
                }

                Mode.NEXT -> {
                    nextButton.alpha = 1.0f
                    nextButton.isEnabled = true
                }
            }

            // Applied here too, so the first assignment in init hides the left slot while no
            // replay listener is set.
            updateSlotVisibility()
            contentDescription = "footer_${value.name.lowercase()}"
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundColor(0xFF5983F0.toInt())

        LayoutInflater.from(context).inflate(LayoutRes2.conch_view_challenge_footer_bar, this, true)

        leftSlot = requireViewById(ViewIds.left_slot)
        replayButton = requireViewById(ViewIds.btn_replay)
        playingIcon = requireViewById(ViewIds.iv_playing)
        leftSpace = requireViewById(ViewIds.space_left_to_div)
        divider = requireViewById(ViewIds.divider)
        rightSpace = requireViewById(ViewIds.space_div_to_right)
        nextButton = requireViewById(ViewIds.btn_next)
        nextText = requireViewById(ViewIds.tv_right_action)

        nextButton.setOnClickListener {
            // Forwards only while the button is enabled, which is NEXT mode.
            if (nextButton.isEnabled) {
                onClickListener?.invoke()
            }
        }

        replayButton.setOnClickListener {
            // Replay taps are ignored while playing is true.
            if (!playing) onReplayClickListener?.invoke()
        }

        // The property initializer sets the backing field without running the setter, so this
        // assignment is what applies the HINT visuals once the views exist.
        mode = Mode.HINT
    }

    var onClick: (() -> Unit)?
        get() = onClickListener
        set(value) {
            onClickListener = value
        }

    var onReplayClick: (() -> Unit)?
        get() = onReplayClickListener
        set(value) {
            onReplayClickListener = value
            // Setting or clearing the listener shows or hides the left slot at once.
            updateSlotVisibility()
        }

    /** 播放中状态：显示播放中图标替代重播按钮，首次进入时加载播放动画 */
    fun setPlaying(playing: Boolean) {
        this.playing = playing
        replayButton.visibility = if (playing) View.GONE else View.VISIBLE
        playingIcon.visibility = if (playing) View.VISIBLE else View.GONE
        // The GIF is loaded only on the first switch to playing; later calls only toggle the two
        // views' visibility.
        if (playing && !playAnimationStarted) {
            playAnimationStarted = true
            Glide.with(this)
                .asGif()
                .load(DrawableRes2.conch_parts_audio_player_play)
                .into(playingIcon)
        }
    }

    fun setNextLabel(label: String) {
        nextText.text = label
    }

    private fun updateSlotVisibility() {
        // All four left-side views follow this one flag, so the divider and spacers are hidden
        // whenever the replay slot is.
        val hasReplay = onReplayClickListener != null
        leftSlot.visibility = if (hasReplay) View.VISIBLE else View.GONE
        leftSpace.visibility = if (hasReplay) View.VISIBLE else View.GONE
        divider.visibility = if (hasReplay) View.VISIBLE else View.GONE
        rightSpace.visibility = if (hasReplay) View.VISIBLE else View.GONE
    }
}
