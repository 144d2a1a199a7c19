/*
 * Night-mode dialog with quit and keep-learning buttons. Each click is forwarded to a callback set
 * by the caller, and a click before its callback is set does nothing. Neither click dismisses the
 * dialog here, so callers must close it themselves.
 */
package app.ui.dialog

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.ui.ViewIds
import app.ui.WordsTestLayoutIds
import ui.dialog.NightModeDialog

class QuitConfirmDialog(context: Context) : NightModeDialog(context, WordsTestLayoutIds.biz_words_test_link_quit_confirm) {

    private var quitCallback: (() -> Unit)? = null
    private var learnCallback: (() -> Unit)? = null

    private lateinit var tvQuit: AppCompatTextView
    private lateinit var tvLearn: AppCompatTextView

    /**
     * Runs after the superclass constructor, which receives the layout id, so the views are looked
     * up from that layout here.
     */
    init {
        initViews()
        setNightCoverVisible(false)
    }

    private fun initViews() {
        tvQuit = findViewById(ViewIds.tv_quit)
        tvLearn = findViewById(ViewIds.tv_learn)
        tvQuit.setOnClickListener(this::onQuitClick)
        tvLearn.setOnClickListener(this::onLearnClick)
    }

    private fun onQuitClick(@Suppress("UNUSED_PARAMETER") v: View) {
        quitCallback?.invoke()
    }

    private fun onLearnClick(@Suppress("UNUSED_PARAMETER") v: View) {
        learnCallback?.invoke()
    }

    /**
     * Replaces any earlier callback, so only the latest one runs on click.
     */
    fun setLearnCallback(callback: () -> Unit) {
        this.learnCallback = callback
    }

    fun setQuitCallback(callback: () -> Unit) {
        this.quitCallback = callback
    }
}
