/*
 * Shows a question stem, its choices as dash-prefixed lines, and a per-second countdown that calls
 * back when it runs out. startCountdown fills the views and arms one main-thread Runnable that
 * reposts itself each second; pause, resume and cancel all act on that same Runnable, and
 * detaching from the window cancels it.
 */
package com.solvilix.biz.conch.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.solvilix.kaoyan.R

class ArticleQuestionWrapperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val stemView: TextView
    private val countdownRow: LinearLayout
    private val countdownView: TextView
    private val choicesContainer: LinearLayout
    private val handler = Handler(Looper.getMainLooper())
    private var countdownRunnable: Runnable? = null
    /**
     * Seconds still shown; any value at or below zero means finished, which also makes
     * resumeCountdown do nothing.
     */
    private var remainingSeconds: Int = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.conch_view_article_question_wrapper, this, true)
        stemView = requireViewById(R.id.tv_stem)
        countdownRow = requireViewById(R.id.countdown_row)
        countdownView = requireViewById(R.id.tv_countdown)
        choicesContainer = requireViewById(R.id.choices_text_container)
    }

    fun startCountdown(stem: CharSequence, choices: List<CharSequence>, seconds: Int, onFinish: () -> Unit) {
        countdownRow.visibility = VISIBLE
        choicesContainer.visibility = VISIBLE
        stemView.text = stem
        renderChoices(choices)
        remainingSeconds = seconds
        countdownView.text = "${remainingSeconds}s"
        // Drops the previous Runnable before the new one is made, so an old tick cannot keep
        // decrementing the shared remainingSeconds alongside the new one.
        cancelCountdown()
        countdownRunnable = object : Runnable {
            override fun run() {
                // Trace for seconds = 3: the label reads 3s, then 2s and 1s one second apart, and
                // the third tick shows 0s, hides the row and calls onFinish without reposting;
                // seconds = 0 still waits one tick before finishing.
                remainingSeconds -= 1
                if (remainingSeconds <= 0) {
                    countdownView.text = "0s"
                    countdownRow.visibility = GONE
                    onFinish.invoke()
                } else {
                    countdownView.text = "${remainingSeconds}s"
                    handler.postDelayed(this, 1000)
                }
            }
        }
        handler.postDelayed(countdownRunnable!!, 1000)
    }

    fun cancelCountdown() {
        countdownRunnable?.let {
            handler.removeCallbacks(it)
        }
        countdownRunnable = null
    }

    /**
     * Keeps countdownRunnable so resumeCountdown can repost it; remainingSeconds is left as it
     * was.
     */
    fun pauseCountdown() {
        countdownRunnable?.let {
            handler.removeCallbacks(it)
        }
    }

    fun resumeCountdown() {
        if (remainingSeconds <= 0) return
        val runnable = countdownRunnable ?: return
        handler.removeCallbacks(runnable)
        // Restarts a full one-second wait, so any part of a second that passed before the pause is
        // not counted.
        handler.postDelayed(runnable, 1000)
    }

    private fun renderChoices(choices: List<CharSequence>) {
        choicesContainer.removeAllViews()
        choices.forEach { choice ->
            val textView = TextView(context).apply {
                text = "- $choice"
                setTextColor(0xFFBABABA.toInt())
                textSize = 13f
                setPadding(0, (5 * resources.displayMetrics.density).toInt(), 0, 0)
            }
            choicesContainer.addView(textView)
        }
    }

    override fun onDetachedFromWindow() {
        cancelCountdown()
        super.onDetachedFromWindow()
    }
}
