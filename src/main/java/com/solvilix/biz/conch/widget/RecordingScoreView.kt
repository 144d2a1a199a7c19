/*
 * Shows a recording's play button, its duration and either a loading spinner or a score with a
 * label and colour. showScore sets the audio url, the click callback and which group is visible.
 * The click handler and the poller callback both read audioUrl, so one showScore call drives both
 * playback and the playing icon. The poller runs only while the view is attached. Detaching also
 * stops all three spins, and they restart only on the next showScore.
 */
package com.solvilix.biz.conch.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import media.AudioPlayer
import media.TextChangePoller
import com.solvilix.kaoyan.R

/**
 * 录音评分视图。
 *
 * [showScore] level<0 显示加载中，>=0 显示评分（太阳+星星转起 + 分级评语）。
 * 播放时用动画图标替换播放键；时长按「分 ′ 秒 ′′」显示；三角由 [TrianglePainter] 绘制。
 */
class RecordingScoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : LinearLayout(context, attrs, defStyle) {

    private val playIcon: ImageView
    private val durationView: TextView
    private val loadingGroup: LinearLayout
    private val scoredGroup: FrameLayout
    private val loadingIcon: RotatingIconView
    private val starIcon: RotatingIconView
    private val sunIcon: RotatingIconView
    private val scoreText: TextView
    private val triangle: TrianglePainter

    /**
     * Set only by showScore. If it is null or empty, a click plays nothing and the poller callback
     * always passes false, so the icon stays static.
     */
    private var audioUrl: String? = null
    private var onPlayClick: (() -> Unit)? = null

    // 当前播放的 url 与本视图的音频一致时显示播放动画。
    private val textPoller = TextChangePoller(this) { current ->
        updatePlayIcon(current == audioUrl && !audioUrl.isNullOrEmpty())
    }

    /**
     * The layout is inflated with attachToRoot true, so its views become children of this
     * LinearLayout. requireViewById throws if the layout lacks any of these ids.
     */
    init {
        orientation = VERTICAL
        clipChildren = false
        clipToPadding = false
        LayoutInflater.from(context).inflate(R.layout.conch_view_recording_score, this, true)
        playIcon = requireViewById(R.id.iv_play)
        durationView = requireViewById(R.id.tv_duration)
        loadingGroup = requireViewById(R.id.group_loading)
        scoredGroup = requireViewById(R.id.group_scored)
        loadingIcon = requireViewById(R.id.iv_loading)
        starIcon = requireViewById(R.id.iv_star)
        sunIcon = requireViewById(R.id.iv_sun)
        scoreText = requireViewById(R.id.tv_score_text)
        triangle = requireViewById(R.id.triangle)

        triangle.setDirection(TrianglePainter.Direction.DOWN)
        triangle.setFillColor(0xFFFFFFFF.toInt())

        // The caller's callback runs before playback starts. Playback is skipped for a null or
        // empty url.
        playIcon.setOnClickListener {
            onPlayClick?.invoke()
            audioUrl?.takeIf { it.isNotEmpty() }?.let { AudioPlayer.playUrl(it) }
        }
    }

    /** 评分结果显示：[level] < 0 为加载中，0-100 为评分。 */
    fun showScore(audioUrl: String?, durationSeconds: Int, level: Int, onPlayClick: (() -> Unit)?) {
        this.audioUrl = audioUrl
        this.onPlayClick = onPlayClick
        durationView.text = formatDuration(durationSeconds)

        // A negative level means the score is still loading, and 0 and above shows the result. The
        // two groups are toggled together so only one is ever visible.
        if (level < 0) {
            loadingGroup.visibility = View.VISIBLE
            scoredGroup.visibility = View.GONE
            loadingIcon.startSpin(500L)
            starIcon.stopSpin()
            sunIcon.stopSpin()
        } else {
            loadingGroup.visibility = View.GONE
            scoredGroup.visibility = View.VISIBLE
            loadingIcon.stopSpin()
            starIcon.startSpin(1000L)
            sunIcon.startSpin(1000L)
            scoreText.text = scoreLabel(level)
            scoreText.setTextColor(scoreColor(level))
        }
        // Resets to the static icon even if this url is already playing. The poller callback
        // switches it back to the animation when it next fires.
        updatePlayIcon(false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        textPoller.start()
    }

    override fun onDetachedFromWindow() {
        // Only the poller restarts in onAttachedToWindow. The spins stay stopped after reattaching
        // until showScore is called again.
        textPoller.stop()
        loadingIcon.stopSpin()
        starIcon.stopSpin()
        sunIcon.stopSpin()
        super.onDetachedFromWindow()
    }

    /**
     * For example, 45 gives "45 ′′" and 125 gives "2 ′ 5 ′′". Seconds are not zero-padded, and
     * negative input takes the first branch.
     */
    private fun formatDuration(seconds: Int): String = when {
        seconds < 60 -> "$seconds ′′"
        else -> "${seconds / 60} ′ ${seconds % 60} ′′"
    }

    /** 播放中显示动画图标替换播放键；停止时恢复静态图标。 */
    private fun updatePlayIcon(playing: Boolean) {
        if (playing) {
            Glide.with(this).asGif()
                .load(R.drawable.conch_bubble_voice_playing)
                .into(playIcon)
        } else {
            // Clearing cancels any pending GIF load on this view, so a late load cannot replace
            // the static icon set next.
            Glide.with(this).clear(playIcon)
            playIcon.setImageResource(R.drawable.conch_parts_icon_voice)
        }
    }

    /**
     * Uses the same 80 and 60 cutoffs as scoreLabel. For example, 85 gets the blue resource
     * colour, 70 the first fixed colour and 59 the second.
     */
    private fun scoreColor(score: Int): Int = when {
        score >= 80 -> context.getColor(R.color.conch_blue_primary)
        score >= 60 -> 0xFFF5A623.toInt()
        else -> 0xFFFD5676.toInt()
    }

    /**
     * 90 adds a step that only the label has. For example, 95 is "Perfect!" and 85 is "Well
     * Done!", but both get the same colour.
     */
    private fun scoreLabel(score: Int): String = when {
        score >= 90 -> "Perfect!"
        score >= 80 -> "Well Done!"
        score >= 60 -> "Not Bad~"
        else -> "Try Again"
    }
}
