/*
 * Non-cancelable confirmation dialog: quit runs the caller's callback and then closes the dialog,
 * while continue only closes it.
 */
package com.solvilix.bay.biz.words.v2.test.view

import android.content.Context
import com.solvilix.bay.biz.words.v2.test.databinding.BizWordsTestQuitWordTestDialogBinding
import ui.dialog.NightModeDialog

class QuitWordTestDialog
(
    context: Context,
    private var onQuitClicked: () -> Unit
) : NightModeDialog(context) {
    private var binding = BizWordsTestQuitWordTestDialogBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        // The back key and outside taps cannot close it, so the user must choose one of the two
        // buttons.
        setCancelable(false)
        bindListeners()
    }

    private fun bindListeners() {
        binding.tvQuit.setOnClickListener {
            onQuitClicked.invoke()
            dismiss()
        }
        binding.tvContinue.setOnClickListener {
            dismiss()
        }
    }

}
