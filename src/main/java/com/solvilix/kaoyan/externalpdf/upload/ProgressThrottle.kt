package com.solvilix.kaoyan.externalpdf.upload

class ProgressThrottle {
    private var lastUploaded: Long? = null
    private var lastTotal: Long = 0L
    private var lastTimestamp: Long = 0L

    // Drops repeated reports and limits forward progress updates to one per 200 ms, except on completion.
    @Synchronized
    fun shouldReport(uploaded: Long, total: Long, nowMs: Long): Boolean {
        val previous = lastUploaded
        if (previous == uploaded && lastTotal == total) return false
        // Terminal needs a prior report, so the first call always reports; backward progress also
        // skips the 200 ms limit.
        val terminal = previous != null && total > 0L && uploaded >= total
        if (previous != null && uploaded >= previous && !terminal && nowMs - lastTimestamp < 200L) return false
        lastUploaded = uploaded; lastTotal = total; lastTimestamp = nowMs
        return true
    }
}
