/*
 * Checks AudioPlayer.playingUrlFlow every 150 ms on the main thread and calls onChanged when the
 * value differs from the last one seen. lastValue starts as Unit's text, so the first tick after
 * start reports the current value even when null.
 */
package media

import android.os.Handler
import android.os.Looper
import android.view.View

/**
 * 轮询 [AudioPlayer.playingUrlFlow]，当值变化时回调。
 */
class TextChangePoller(
    private val view: View,
    private val onChanged: (String?) -> Unit,
) {

    private val handler = Handler(Looper.getMainLooper())

    private var lastValue: String? = Unit.toString()

    private var running = false

    private val task = object : Runnable {
        override fun run() {
            if (!running) return
            val cur = AudioPlayer.playingUrlFlow.value
            if (cur != lastValue) {
                lastValue = cur
                onChanged(cur)
            }
            handler.postDelayed(this, 150)
        }
    }

    fun start() {
        if (running) return
        running = true
        lastValue = Unit.toString()
        handler.post(task)
    }

    fun stop() {
        running = false
        handler.removeCallbacks(task)
    }
}
