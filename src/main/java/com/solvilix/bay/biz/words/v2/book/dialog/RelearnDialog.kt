/*
 * The dialog is a WgBottomDialog built around the inflated layout. The tip button toggles
 * keepSimpleWords, and the confirm button dismisses the dialog and reports the flag as a type. The
 * flag starts false, so confirming without touching the tip sends 1; one tap sends 2, and a second
 * tap sends 1 again.
 */
package com.solvilix.bay.biz.words.v2.book.dialog

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import com.solvilix.bay.biz.words.v2.book.databinding.BizWordsBookActivityRelearnDialogBinding
import com.solvilix.biz.wg.base.dialog.WgBottomDialog

/**
 * Confirms relearning the current book. With the tip ticked ("keep the simple words") the
 * callback gets type 2, otherwise type 1 (relearn everything).
 */
class RelearnDialog(activity: Activity, private val callback: SubmitCallback) {

    interface SubmitCallback {
        fun onSubmit(type: Int)
    }

    private val binding = BizWordsBookActivityRelearnDialogBinding.inflate(LayoutInflater.from(activity))
    private var keepSimpleWords = false
    private val dialog: WgBottomDialog

    init {
        binding.bookDialogContent.text = "重学后，当前单词书的学习进度将被清空。"
        binding.tip.text = "保留简单词"
        // Paints the initial unticked state before any tap.
        renderTip()
        binding.btnTip.setOnClickListener {
            keepSimpleWords = !keepSimpleWords
            renderTip()
        }
        // The button lambdas read dialog only when clicked, after this assignment has completed.
        dialog = WgBottomDialog.BottomDialogBuilder(activity)
            .setTitle("重学单词书")
            .setCustomView(binding.root)
            .setNormalMode()
            .setActionButton("确定重学", listener = {
                dialog.dismiss()
                callback.onSubmit(if (keepSimpleWords) 2 else 1)
            })
            .setCancelButton("取消") { dialog.dismiss() }
            .build()
    }

    /**
     * The tick shows only as the background colour of cbTip: green when the simple words are kept,
     * light grey otherwise.
     */
    private fun renderTip() {
        binding.cbTip.setBackgroundColor(if (keepSimpleWords) Color.parseColor("#00C389") else Color.LTGRAY)
    }

    fun show() {
        dialog.show()
    }
}
