/*
 * Two-button dialog: cancel only closes it, while exit runs the callback registered with
 * setExitCallback and then closes it.
 */
package com.solvilix.bay.biz.words.v2.lexicon.simple

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import app.lexicon.resource.LexiconLayoutIds
import app.lexicon.resource.ViewIds
import ui.dialog.NightModeDialog
import functions.VoidAction

internal class SimpleWordExitDialog(context: Context) : NightModeDialog(context, LexiconLayoutIds.biz_words_lexicon_simple_word_exit) {

    private lateinit var tvCancel: AppCompatTextView
    private lateinit var tvExit: AppCompatTextView
    private var exitCallback: VoidAction<Unit>? = null

    init {
        // Binding in init assigns the lateinit views before any listener can run, since reading
        // them unassigned would throw.
        bindViews()
        setNightCoverVisible(false)
    }

    private fun bindViews() {
        tvCancel = findViewById(ViewIds.tv_cancel)
        tvExit = findViewById(ViewIds.tv_exit)
        tvCancel.setOnClickListener { view ->
            dismiss()
        }
        tvExit.setOnClickListener { view ->
            exitCallback?.invoke()
            // If no exit callback was set, the exit button behaves the same as cancel.
            dismiss()
        }
    }

    fun setExitCallback(callback: VoidAction<Unit>) {
        exitCallback = callback
    }
}
