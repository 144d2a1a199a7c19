/*
 * Confirmation dialog with cancel and cover buttons: cover runs the registered callback and then
 * closes, cancel only closes.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import ui.dialog.NightModeDialog
import app.res5.ViewIds
import app.res5.WordStudyLayoutIds

class CoverNoteDialog(context: Context) : NightModeDialog(context, WordStudyLayoutIds.biz_words_study_cover_note_sure) {

    private lateinit var tvCancel: AppCompatTextView
    private lateinit var tvCover: AppCompatTextView
    private var onCoverCallback: (() -> Unit)? = null

    /**
     * Views are bound at construction, so setOnCoverListener may be called any time before the
     * tap.
     */
    init {
        bindViews()
        setNightCoverVisible(false)
    }

    private fun bindViews() {
        tvCancel = findViewById(ViewIds.tv_cancel)
        tvCover = findViewById(ViewIds.tv_cover)

        tvCancel.setOnClickListener {
            dismiss()
        }

        tvCover.setOnClickListener {
            // Without a registered callback, cover just dismisses.
            onCoverCallback?.invoke()
            dismiss()
        }
    }

    fun setOnCoverListener(callback: () -> Unit) {
        onCoverCallback = callback
    }
}
