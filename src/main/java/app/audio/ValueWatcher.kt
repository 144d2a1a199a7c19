/*
 * Polls AudioPlayer.urlState on the main thread every 150 ms between start and stop, and calls
 * onChanged only when the value differs from the last one seen.
 */
package app.audio

import android.os.Handler
import android.os.Looper
import android.view.View

/**
 * Polls [AudioPlayer.urlState] and invokes [onChanged] when it changes.
 */
class ValueWatcher(
    private val view: View,
    private val onChanged: (String?) -> Unit
) {

    private val handler = Handler(Looper.getMainLooper())
    private var running = false
    private var lastValue: String? = Unit.toString()

    private val pollTask = object : Runnable {
        override fun run() {
            // stop clears running as well as removing the task, so a run already dequeued ends
            // here without reposting.
            if (!running) return
            val current = AudioPlayer.urlState.value
            if (current != lastValue) {
                lastValue = current
                onChanged(current)
            }
            handler.postDelayed(this, 150)
        }
    }

    fun start() {
        // A second start while running is ignored, so two poll chains never run at once.
        if (running) return
        running = true
        // 确保首次回调总会触发（即便初始为 null）
        lastValue = Unit.toString()
        handler.post(pollTask)
    }

    fun stop() {
        running = false
        handler.removeCallbacks(pollTask)
    }
}
