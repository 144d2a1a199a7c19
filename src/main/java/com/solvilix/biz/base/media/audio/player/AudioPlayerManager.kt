package com.solvilix.biz.base.media.audio.player

import android.content.Context
import app.audio.AudioPlayer

/**
 * The playlist that a business listens to: each audio with the urls that it plays from, the page
 * that registered it and its business. A background audio service (`proxy.BackAudioService`) plays it.
 */
object AudioPlayerManager {

    var playlist: List<Pair<AudioData, List<String>>> = emptyList()
        private set
    var source: String = ""
        private set
    var bizName: String = ""
        private set

    object AudioPlaylistStarter {
        /** Registers a new playlist; the audio of the one before stops. */
        fun start(context: Context, playlist: List<Pair<AudioData, List<String>>>, source: String, bizName: String) {
            AudioPlayer.reset()
            AudioPlayerManager.playlist = playlist
            AudioPlayerManager.source = source
            AudioPlayerManager.bizName = bizName
        }
    }
}
