/*
 * Asks the user to confirm deleting a word book. Cancel dismisses the dialog, while confirm only
 * runs the callback set through setCallback and leaves closing to that callback. With no callback
 * set, confirm does nothing.
 */
package com.solvilix.bay.biz.words.v2.study.favorite.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import app.res.Styles

import com.solvilix.bay.biz.words.v2.study.databinding.BizWordsStudyDeleteFavoriteBookDialogBinding

class DeleteFavoriteBookDialog : DialogFragment() {

  companion object {
    fun newInstance(): DeleteFavoriteBookDialog {
      return DeleteFavoriteBookDialog()
    }
  }

  private lateinit var binding: BizWordsStudyDeleteFavoriteBookDialogBinding
  /**
   * Action to run on confirm. It stays null until setCallback is called.
   */
  private var callback: (() -> Unit)? = null

  private fun initView() {
    binding.btnCancel.setOnClickListener(::onCancelClick)
    binding.btnConfirm.setOnClickListener(::onConfirmClick)
  }

  private fun onCancelClick(v: View) {
    dismiss()
  }

  private fun onConfirmClick(v: View) {
    // The dialog is not dismissed here, so it stays open unless the callback closes it.
    callback?.invoke()
  }

  fun setCallback(callback: () -> Unit) {
    this.callback = callback
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NO_FRAME, Styles.BottomSheetDialog)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View {
    binding = BizWordsStudyDeleteFavoriteBookDialogBinding.inflate(inflater, container, false)
    initView()
    return binding.root
  }

  override fun onStart() {
    super.onStart()
    // Stretches the window to full width with a height that fits its content, then centers it.
    dialog?.window?.let {
      it.setLayout(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
      )
    }
    dialog?.window?.setGravity(Gravity.CENTER)
  }

}
