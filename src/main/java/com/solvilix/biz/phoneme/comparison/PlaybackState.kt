/*
 * Playback states, of which PlaybackStopped is the only one.
 */
package com.solvilix.biz.phoneme.comparison

sealed class PlaybackState {
    object PlaybackStopped : PlaybackState()
}
