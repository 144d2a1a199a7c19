/*
 * Contract for saving playback positions per video, either immediately or throttled, and loading
 * them.
 */
package com.solvilix.tp.commerce.video.core.services

interface ProgressStore {
    fun saveProgress(position: Long, videoId: String)
    fun saveProgressThrottled(position: Long, videoId: String)
    fun load(videoId: String): Long
}
