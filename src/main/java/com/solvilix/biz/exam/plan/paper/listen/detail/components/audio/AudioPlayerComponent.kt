package com.solvilix.biz.exam.plan.paper.listen.detail.components.audio

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.audio.AudioPlayer
import com.solvilix.biz.base.media.audio.player.AudioData
import com.solvilix.biz.exam.plan.R

/**
 * 听力音频播放条：显示当前 section 的音频名和播放进度，按钮播放、暂停它的音频（经 app 的 [AudioPlayer]）。
 */
class AudioPlayerComponent(private val activity: Activity, root: View) {

    /** The audio that the bar plays; null until a section is rendered and after a reset. */
    var mAudioData: AudioData? = null

    private val nameView = root.findViewById<TextView>(R.id.tv_audio_name)
    private val progressView = root.findViewById<TextView>(R.id.tv_audio_progress)
    private val playButton = root.findViewById<TextView>(R.id.btn_audio_play)
    private var playing = false
    private var pausedByHost = false
    private var duration = 0L

    init {
        playButton.setOnClickListener { if (playing) pauseByUser() else play() }
    }

    fun render(model: VModelAudioPlayer) {
        mAudioData = AudioData("exam_plan", model.audioName, model.audioUrls)
        nameView.text = model.audioName
        showState(false, 0L)
    }

    private fun play() {
        val url = mAudioData?.audioUrls?.firstOrNull() ?: return
        if (AudioPlayer.isCurrentUrlIn(listOf(url))) {
            AudioPlayer.resume()
            showState(true, null)
            return
        }
        showState(true, 0L)
        AudioPlayer.playUrl(url,
            resultCallback = { error ->
                showState(false, if (error == null) duration else null)
                if (error != null) activity.runOnUiThread { nameView.text = activity.getString(R.string.biz_exam_plan_audio_failed) }
            },
            durationCallback = { duration = it },
            positionCallback = { showState(true, it) })
    }

    private fun pauseByUser() {
        AudioPlayer.pause()
        showState(false, null)
    }

    private fun showState(isPlaying: Boolean, position: Long?) {
        playing = isPlaying
        playButton.setText(if (isPlaying) R.string.biz_exam_plan_audio_pause else R.string.biz_exam_plan_audio_play)
        if (position != null) progressView.text = "${format(position)} / ${format(duration)}"
    }

    private fun format(ms: Long) = "%02d:%02d".format(ms / 60000, ms / 1000 % 60)

    /** Stops the audio of the section that is left; the bar waits for the next section. */
    fun reset() {
        AudioPlayer.reset()
        mAudioData = null
        duration = 0L
        showState(false, 0L)
    }

    /** Goes on with audio that [pause] stopped; audio that the user paused stays paused. */
    fun resume() {
        if (!pausedByHost) return
        pausedByHost = false
        AudioPlayer.resume()
        if (mAudioData?.audioUrls?.let { AudioPlayer.isCurrentUrlIn(it) } == true) showState(true, null)
    }

    fun pause() {
        if (playing) pausedByHost = true
        AudioPlayer.pause()
        showState(false, null)
    }
}
