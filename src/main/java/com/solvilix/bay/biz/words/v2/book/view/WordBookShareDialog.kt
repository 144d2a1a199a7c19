/*
 * Declares a night-mode dialog for sharing a word book, with a view binding for its share layout
 * and a private title getter.
 */
package com.solvilix.bay.biz.words.v2.book.view

import com.solvilix.bay.biz.words.v2.book.databinding.BizWordsBookWordBookShareDialogBinding
import ui.dialog.NightModeDialog

/**
 * 单词书分享对话框
 */
class WordBookShareDialog protected constructor() : NightModeDialog(null!!) {
    private val binding: BizWordsBookWordBookShareDialogBinding
        private get() = throw NullPointerException()

    private fun getTitle(): String {
        throw NullPointerException()
    }
}
