/*
 * Audio-tap callback for question pages. It reaches the activity's shared audio player through the
 * QuestionPageConfig it was built with.
 */
package com.solvilix.biz.pg.daily.paper.writing

import android.widget.ImageView
import com.solvilix.biz.base.media.audio.player.AudioData
import com.solvilix.lib.anr.mt.MethodTrace

/**
 *
 * QuestionPage 中的音频点击回调
 *
 **/

internal class QuestionAudioClick(private val config: QuestionPageConfig) : (ImageView, AudioData) -> Unit {

    override fun invoke(audioIv: ImageView, audioData: AudioData) {
        MethodTrace.enter(6848)
        // A tap while audio is already playing does nothing. Otherwise the player is stopped
        // first, then plays the tapped clip on the given icon.
        if (!config.activity.audioPlayer.isPlaying) {
            config.activity.audioPlayer.stop()
            config.activity.audioPlayer.play(audioIv, audioData)
        }
        MethodTrace.exit(6848)
    }
}
