/*
 * Simple warning dialog with a fixed layout. Its only wired control is the tv_add view, which just
 * dismisses the dialog, and the night-mode cover is switched off at construction.
 */
package com.solvilix.bay.biz.words.v2.book.activity.mybook

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import com.solvilix.bay.biz.words.v2.book.BookLayoutIds
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds
import ui.dialog.NightModeDialog

class DeleteWordsWarningDialog(context: Context) :
    NightModeDialog(context, BookLayoutIds.biz_words_book_delete_words_warning_dialog) {
    /**
     * addButton is declared below this block but has no initializer, so the value assigned in
     * initViews is not overwritten afterwards.
     */
    init {
        initViews()
        setNightCoverVisible(false)
    }

    private lateinit var addButton: AppCompatTextView

    private fun initViews() {
        // The !! throws if the layout has no tv_add view.
        addButton = findViewById(WordBookViewIds.tv_add)!!
        addButton.setOnClickListener {
            dismiss()
        }
    }
}
