package com.solvilix.bay.biz.words.v2.book.dialog

import android.content.Context
import android.view.LayoutInflater
import app.res.ResourceStyles
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solvilix.bay.biz.words.v2.book.databinding.BizWordsBookWelvoVexSyncDialogBinding

/**
 * Asks, before the flash-learning page first opens, whether the words already learnt in the
 * current book are synced into it (continue) or it starts over (relearn). Each choice closes the
 * sheet and then runs its listener.
 */
class WelvoVexSyncDialog(context: Context) : BottomSheetDialog(context, ResourceStyles.WgBottomSheetDialog) {

    private val binding = BizWordsBookWelvoVexSyncDialogBinding.inflate(LayoutInflater.from(context))
    private var relearnListener: (() -> Unit)? = null
    private var continueListener: (() -> Unit)? = null

    init {
        setContentView(binding.root)
        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvRelearn.setOnClickListener {
            dismiss()
            relearnListener?.invoke()
        }
        binding.tvContinue.setOnClickListener {
            dismiss()
            continueListener?.invoke()
        }
    }

    fun setRelearnListener(listener: () -> Unit) {
        relearnListener = listener
    }

    fun setContinueListener(listener: () -> Unit) {
        continueListener = listener
    }
}
