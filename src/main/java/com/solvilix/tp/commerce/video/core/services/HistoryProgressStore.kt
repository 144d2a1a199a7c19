/*
 * Saves and loads per-video playback positions through injectable functions that default to
 * ProgressRepository, with a clock-based throttle on frequent saves.
 */
package com.solvilix.tp.commerce.video.core.services

import progress.ProgressRepository

class HistoryProgressStore(
    private val saver: (String, Long) -> Unit = { id, progress ->
        ProgressRepository.save(id, progress)
    },
    private val loader: (String) -> Long = { id -> ProgressRepository.load(id) },
    private val clock: () -> Long = { System.currentTimeMillis() },
    private val intervalMillis: Long = 5_000
) : ProgressStore {
    // One timestamp is shared by all video ids and stays null until the first throttled save;
    // saveProgress leaves it unchanged.
    private var lastSaveTime: Long? = null
    override fun saveProgress(position: Long, videoId: String) = saver(videoId, position)
    override fun saveProgressThrottled(position: Long, videoId: String) {
        val now = clock()
        val last = lastSaveTime
        // With a 5000 ms interval, a save at 0 passes, 4999 is dropped, and 5000 passes.
        if (last == null || now - last >= intervalMillis) {
            saver(videoId, position)
            lastSaveTime = now
        }
    }
    override fun load(videoId: String): Long = loader(videoId)
}
