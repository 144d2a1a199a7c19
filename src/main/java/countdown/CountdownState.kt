/*
 * Shows the countdown in a TextView that is added to parent at construction. bind restarts a
 * one-second CountDownTimer from the model, each tick rewrites the text, and at the end parent is
 * hidden and the finished callback runs.
 */
package countdown

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.solvilix.biz.broadcast.detail.components.timer.VModelCountTimer
import com.solvilix.tp.base.ktx.setVisible

/** The countdown shown over the player until the broadcast starts; when it runs out, onFinished is called. */
class CountdownState(context: Context, private val parent: ViewGroup, listener: Callbacks.() -> Unit) {
    /**
     * The listener block runs once here, so onFinished must be set inside it.
     */
    private val callbacks = Callbacks().apply(listener)
    private val textView = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
    }.also { parent.addView(it) }
    private var timer: CountDownTimer? = null

    class Callbacks {
        var finished: (() -> Unit)? = null
        fun onFinished(action: () -> Unit) {
            finished = action
        }
    }

    fun bind(viewModel: VModelCountTimer) {
        // Any running timer is cancelled first, so rebinding never leaves two timers writing the
        // text.
        stop()
        parent.setVisible(viewModel.isVisible)
        if (!viewModel.isVisible) return
        // The text is set at once, before the timer's first tick arrives.
        show(viewModel.countDownMill)
        timer = object : CountDownTimer(viewModel.countDownMill, 1000) {
            override fun onTick(millisUntilFinished: Long) = show(millisUntilFinished)

            override fun onFinish() {
                parent.setVisible(false)
                callbacks.finished?.invoke()
            }
        }.start()
    }

    fun stop() {
        timer?.cancel()
        timer = null
    }

    private fun show(millis: Long) {
        val seconds = millis / 1000
        // Hours are not capped at 24: 90061000 ms is 90061 s, shown as 25:01:01.
        textView.text = "距离直播开始 %02d:%02d:%02d".format(seconds / 3600, seconds / 60 % 60, seconds % 60)
    }
}
