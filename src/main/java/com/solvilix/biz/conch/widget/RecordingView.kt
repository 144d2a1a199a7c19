/*
 * Hosts a recording exercise panel: it inflates a layout, binds its child views, and switches
 * between a template stem and a recorded-result sentence with its score, while the record button
 * drives a pulsing animation and a hint text. Callers push content through showTemplate,
 * showRecordResult and showScoreLoading, and push recorder status through setState. Taps come back
 * out through the nullable click callbacks. A first-use tip is tied to a flag kept in
 * SharedPreferences. Its visibility is recomputed from that flag, the current state and whether
 * the sentence view is visible, at the end of init, showTemplate, showRecordResult and setState.
 */
package com.solvilix.biz.conch.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.res2.LayoutRes2
import app.res2.ViewIds
import com.solvilix.biz.conch.hivoice.HiVoiceWord
import com.solvilix.biz.conch.hivoice.ScoringState

class RecordingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Optional listeners, each read at tap time, so any of them can be set or replaced after
     * construction; a null one means the tap goes nowhere.
     */
    var onMicClick: (() -> Unit)? = null
    var onRetryClick: (() -> Unit)? = null
    var onTipsClick: (() -> Unit)? = null
    var onPlayRecordClick: (() -> Unit)? = null

    private val descriptionView: TextView
    private val stemView: ShadowingStemView
    private val sentenceView: RecordingSentenceView
    private val scoreView: RecordingScoreView
    private val recordButton: FrameLayout
    private val pulseView: View
    private val hintView: TextView
    private val firstTipView: ImageView
    /**
     * Holds the running pulse so it can be cancelled; stopPulse sets it back to null.
     */
    private var animatorSet: AnimatorSet? = null

    /**
     * Starts as Stopped, so before any setState call the first-use tip can already show.
     */
    private var state: ScoringState = ScoringState.Stopped
    /**
     * Read once at construction; true until the first record tap of any RecordingView writes false
     * under the same preference key.
     */
    private var firstRecord = context.getSharedPreferences(
        "conch_pref", Context.MODE_PRIVATE
    ).getBoolean("key_record_first", true)

    init {
        // Turning clipping off lets content drawn beyond a child's bounds, such as the pulse at
        // 1.5x scale, show instead of being cut off by this view.
        setClipChildren(false)
        setClipToPadding(false)
        LayoutInflater.from(context).inflate(
            LayoutRes2.conch_view_recording, this, true
        )

        // requireViewById throws if the inflated layout lacks an id, so a layout mismatch fails at
        // construction rather than later.
        descriptionView = requireViewById(ViewIds.tv_description)
        stemView = requireViewById(ViewIds.tv_stem)
        sentenceView = requireViewById(ViewIds.tv_sentence)
        scoreView = requireViewById(ViewIds.score_view)
        recordButton = requireViewById(ViewIds.btn_record)
        pulseView = requireViewById(ViewIds.v_pulse)
        hintView = requireViewById(ViewIds.tv_hint)
        firstTipView = requireViewById(ViewIds.iv_first_tip)

        // The tip is dismissed before the callback runs, so the stored flag flips on the first tap
        // whatever the listener then does.
        recordButton.setOnClickListener {
            dismissFirstTip()
            onMicClick?.invoke()
        }
        sentenceView.onTipsClick = { onTipsClick?.invoke() }

        // Runs only after all views are bound; with the initial Stopped state the tip shows if the
        // flag is still true and the sentence view does not start out visible.
        updateTipVisibility()
    }

    private fun dismissFirstTip() {
        // Only the first call does work; every later call returns at once.
        if (!firstRecord) return
        firstRecord = false
        // apply() writes in the background; the field is already false, so this view does not wait
        // for the write.
        context.getSharedPreferences(
            "conch_pref", Context.MODE_PRIVATE
        ).edit()
            .putBoolean("key_record_first", false)
            .apply()
        updateTipVisibility()
    }

    private fun startPulse() {
        // Prevents stacking a second animator set when Recording is set again while a pulse is
        // running.
        if (animatorSet?.isRunning == true) return
        pulseView.visibility = View.VISIBLE
        // Each cycle lasts 1000 ms: the pulse grows from 1x to 1.5x while fading from alpha 1 to
        // 0, then jumps back and repeats forever with linear timing.
        val scaleX = ObjectAnimator.ofPropertyValuesHolder(
            pulseView,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.5f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.5f)
        ).apply {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
        val alpha = ObjectAnimator.ofFloat(pulseView, View.ALPHA, 1f, 0f).apply {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
        animatorSet = AnimatorSet().apply {
            playTogether(scaleX, alpha)
            start()
        }
    }

    private fun stopPulse() {
        // Cancelling leaves the properties at their mid-cycle values, for example scale 1.25 and
        // alpha 0.5 halfway through, so they are reset below; INVISIBLE keeps the pulse's layout
        // space.
        animatorSet?.cancel()
        animatorSet = null
        pulseView.visibility = View.INVISIBLE
        pulseView.scaleX = 1f
        pulseView.scaleY = 1f
        pulseView.alpha = 1f
    }

    private fun updateTipVisibility() {
        // The tip shows only when all three hold; for example, once a result is shown the sentence
        // view is visible, so the tip hides even while the flag is still true.
        firstTipView.visibility =
            if (firstRecord && state is ScoringState.Stopped && sentenceView.visibility != View.VISIBLE) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    fun showTemplate(template: String, answers: List<String>, showAnswer: Boolean) {
        // Switches to stem mode; hiding the sentence view can make the first-use tip visible
        // again.
        stemView.setTemplate(template, answers, showAnswer)
        stemView.visibility = View.VISIBLE
        sentenceView.visibility = View.GONE
        scoreView.visibility = View.GONE
        updateTipVisibility()
    }

    fun showRecordResult(
        sentence: CharSequence,
        words: List<HiVoiceWord>,
        audioUrl: String?,
        duration: Int,
        score: Int,
    ) {
        stemView.visibility = View.GONE
        sentenceView.visibility = View.VISIBLE
        sentenceView.setSentence(sentence, words)
        scoreView.visibility = View.VISIBLE
        // The lambda forwards the score view's play action to onPlayRecordClick.
        scoreView.showScore(audioUrl, duration, score) {
            onPlayRecordClick?.invoke()
        }
        updateTipVisibility()
    }

    fun showScoreLoading(audioUrl: String?, duration: Int) {
        scoreView.visibility = View.VISIBLE
        // Same call as in showRecordResult but with score -1; the stem and sentence views and the
        // tip are left as they are.
        scoreView.showScore(audioUrl, duration, -1) {
            onPlayRecordClick?.invoke()
        }
    }

    fun setState(state: ScoringState) {
        // Stored first because updateTipVisibility at the end reads it.
        this.state = state
        when {
            state is ScoringState.Stopped -> {
                stopPulse()
                // The Stopped hint depends on whether a result sentence is showing: one prompt
                // before any result, the re-record prompt after one.
                hintView.text = if (sentenceView.visibility != View.VISIBLE) "点击开始" else "点击重录"
            }
            state is ScoringState.Recording -> {
                // Only Recording starts the pulse; the other listed states stop it, and a state
                // matching no branch leaves the pulse and hint unchanged.
                startPulse()
                hintView.text = "点击结束"
            }
            state is ScoringState.Idle -> {
                stopPulse()
                hintView.text = "点击重录"
            }
            state is ScoringState.Scored -> {
                stopPulse()
                hintView.text = "点击重录"
            }
        }
        updateTipVisibility()
    }

    fun setShowDescription(show: Boolean) {
        descriptionView.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onDetachedFromWindow() {
        // Stops the infinite pulse so it does not keep running after the view leaves the window.
        stopPulse()
        super.onDetachedFromWindow()
    }

    companion object
}
