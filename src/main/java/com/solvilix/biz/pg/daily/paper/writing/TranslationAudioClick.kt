/*
 * Audio-tap callback for translation pages. It uses the activity's shared audio player, reached
 * through the TranslationPageConfig it holds.
 */
package com.solvilix.biz.pg.daily.paper.writing

import android.widget.ImageView
import com.solvilix.biz.base.media.audio.player.AudioData
import com.solvilix.lib.anr.mt.MethodTrace

class TranslationAudioClick(private val config: TranslationPageConfig) : (ImageView, AudioData) -> Unit {

    override fun invoke(audioIv: ImageView, audioData: AudioData) {
        MethodTrace.enter(6887)
        // A tap is ignored while audio is playing. Otherwise the player is stopped, then plays the
        // clip on the tapped icon.
        if (!config.activity.audioPlayer.isPlaying) {
            config.activity.audioPlayer.stop()
            config.activity.audioPlayer.play(audioIv, audioData)
        }
        MethodTrace.exit(6887)
    }
}
