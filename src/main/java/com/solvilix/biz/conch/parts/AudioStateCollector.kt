/*
 * Reacts to each section load state by setting the activity's next-bar audio and, when an intro
 * URL arrives, playing it through the shared AudioPlayer.
 */
package com.solvilix.biz.conch.parts

import kotlinx.coroutines.flow.FlowCollector
import media.AudioPlayer

internal class AudioStateCollector(private val activity: PartIndexActivity) : FlowCollector<SectionLoadState> {
    override suspend fun emit(value: SectionLoadState) {
        collectAudioState(value)
    }

    private fun collectAudioState(state: SectionLoadState) {
        when (state) {
            is SectionLoadState.Loaded -> {
                val audioUrl = state.introAudioUrl
                activity.nextBar.setAudio(audioUrl)
                if (audioUrl != null) {
                    // Playback is posted 300 ms later on the decor view, so it runs on the UI
                    // thread once this state has been handled.
                    activity.window.decorView.postDelayed({ playAudioUrl(audioUrl) }, 300)
                }
            }
            SectionLoadState.Loading -> { }
            is SectionLoadState.Error -> {
                activity.nextBar.setAudio(null)
            }
        }
    }

    private fun playAudioUrl(url: String) {
        AudioPlayer.playUrl(url)
    }
}
