/*
 * Measures wall-clock time between start and stop and reports it in whole seconds through a
 * callback. Reports run on a main-looper timer every intervalMs and once more on stop. Each report
 * covers the time since the previous report plus any seconds left over from failed ones. A false
 * acknowledgement or a thrown exception puts the amount back into pendingSeconds for the next
 * report.
 */
package com.solvilix.biz.conch.common

import android.os.Handler
import android.os.Looper
import android.util.Log

/**
 * 累计计时器，默认每 30 秒上报一次已学秒数。
 *   - stop() 时补报最后一段时间
 *   - 未确认的上报自动回补到下次上报
 */
class TimeTracker private constructor(
    /** 异步回调版本：(seconds, callback(success)) */
    private val onUploadSeconds: ((Int, (Boolean) -> Unit) -> Unit)?,
    /** 同步上报版本 */
    private val onSyncUpload: ((Int) -> Unit)?,
    private val intervalMs: Long
) {

    private companion object {
        private const val TAG = "ConchTimeTracker"
    }

    constructor(
        intervalMs: Long = 30_000L,
        onUploadSeconds: ((Int, (Boolean) -> Unit) -> Unit)
    ) : this(onUploadSeconds, null, intervalMs)

    private val handler = Handler(Looper.getMainLooper())
    private var lastTickMs: Long = 0
    private var running = false
    private var pendingSeconds = 0

    private val tickRunnable = object : Runnable {
        override fun run() {
            if (!running) return
            uploadAndReset()
            handler.postDelayed(this, intervalMs)
        }
    }

    fun start() {
        if (running) return
        running = true
        lastTickMs = System.currentTimeMillis()
        handler.postDelayed(tickRunnable, intervalMs)
    }

    fun stop() {
        if (!running) return
        running = false
        handler.removeCallbacks(tickRunnable)
        uploadAndReset()
    }

    /** 计算自上次上报到现在的间隔，加上待上报缓冲后立即触发上报 */
    private fun uploadAndReset() {
        if (lastTickMs == 0L) return
        val deltaMs = System.currentTimeMillis() - lastTickMs
        // The clock restarts before the early returns below, so a slice shorter than half a second
        // is dropped rather than carried over. For example, 400 ms rounds to 0 and is lost, while
        // 29,600 ms rounds to 30.
        lastTickMs = System.currentTimeMillis()
        if (deltaMs <= 0L) return

        val deltaSeconds = Math.round(deltaMs / 1000.0).toInt()
        if (deltaSeconds <= 0) return

        // For example, 30 s elapsed plus 12 s pending from a failed report sends 42, and the
        // buffer is cleared before the call.
        val toReport = deltaSeconds + pendingSeconds
        pendingSeconds = 0

        if (onUploadSeconds != null) {
            try {
                onUploadSeconds(toReport) { ack ->
                    if (!ack) {
                        // The acknowledgement can be delivered from any thread, so the requeue is
                        // posted to the main looper. It may land after a later report has started,
                        // and then it joins the report after that.
                        handler.post { pendingSeconds += toReport }
                        Log.w(TAG, "uploadSeconds ack=false, requeue=$toReport")
                    }
                }
            } catch (e: Exception) {
                Log.w(TAG, "uploadSeconds threw, requeue=$toReport", e)
                // A synchronous throw puts the amount back immediately, because this code already
                // runs on the calling thread.
                pendingSeconds += toReport
            }
        } else if (onSyncUpload != null) {
            try {
                onSyncUpload.invoke(toReport)
            } catch (e: Exception) {
                Log.w(TAG, "uploadSeconds (sync) failed, requeue=$toReport", e)
                pendingSeconds += toReport
            }
        }
    }
}
