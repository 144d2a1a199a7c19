/*
 * Shows a bottom-sheet confirmation with a confirm and a cancel button; confirm calls the
 * registered OnCleanListener and then closes the sheet, while cancel only closes it.
 */
package com.solvilix.bay.biz.words.v2.study.widget.draft

import android.content.Context
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solvilix.bay.biz.words.v2.study.databinding.BizWordsStudyDialogCleanDraftBinding

/**
 * 清除草稿确认弹窗
 */
class CleanDraftDialog(context: Context, themeResId: Int) : BottomSheetDialog(context, themeResId) {
    private val binding: BizWordsStudyDialogCleanDraftBinding
    /**
     * Set through setListener; while it is null, confirming just dismisses the sheet with no clean
     * action.
     */
    private var listener: OnCleanListener? = null

    init {
        binding = BizWordsStudyDialogCleanDraftBinding.inflate(layoutInflater)
        bindViews()
    }

    private fun bindViews() {
        setContentView(binding.root)
        binding.cleanDraftSureBtn.setOnClickListener { onSureClick(it) }
        binding.cancelBtn.setOnClickListener { onCancelClick(it) }
    }

    private fun onSureClick(v: View) {
        // The listener runs before dismiss, so its work happens while the sheet is still showing.
        listener?.onClean()
        dismiss()
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    fun setListener(listener: OnCleanListener) {
        this.listener = listener
    }

    interface OnCleanListener {
        fun onClean()
    }
}
