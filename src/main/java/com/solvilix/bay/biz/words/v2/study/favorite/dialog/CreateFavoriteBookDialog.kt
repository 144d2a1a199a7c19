/*
 * Lets the user name a new word book, creates it through CustomizeBookModel, then adds the pending
 * word to it and, depending on the user's learning settings, records that book as the last one
 * selected. Confirm starts a chain of asynchronous steps: createBook, then addVocabToBook, then
 * updateLastAddedBookIfNeeded, each reporting through success and failure lambdas. The word id and
 * the creation callback must be set through setVocabId and setCallback before the user confirms.
 * Without an id, the book is still created but no word is added.
 */
package com.solvilix.bay.biz.words.v2.study.favorite.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels

import app.prilevik.cache.PrileVikCache
import app.text.TextHolder
import app.res.Styles

import com.solvilix.bay.biz.words.v2.study.StudyActivity
import com.solvilix.bay.biz.words.v2.study.databinding.BizWordsStudyCreateFavoriteBookDialogBinding
import com.solvilix.bay.biz.words.v2.study.favorite.CustomizeBookModel

import bus.EventBus

class CreateFavoriteBookDialog : DialogFragment() {

  companion object {
    fun newInstance(): CreateFavoriteBookDialog {
      return CreateFavoriteBookDialog()
    }
  }

  private lateinit var binding: BizWordsStudyCreateFavoriteBookDialogBinding
  private val viewModel by viewModels<CustomizeBookModel>()
  /**
   * Receives the new book's name and type once createBook succeeds, before the word is added.
   */
  private var callback: ((bookName: String, bookType: Int) -> Unit)? = null
  /**
   * Word waiting to be added. It is cleared after either outcome of the add, so each id is used
   * once.
   */
  private var vocabId: String? = null

  private fun addVocabToBook(bookName: String, bookType: Int) {
    // The local copy lets the call go on while the lambdas below still read this.vocabId before it
    // is reset. With no id set, the method returns without doing anything.
    val vocabId = vocabId ?: return
    // 将当前单词加入指定的生词本
    viewModel.postWordToFavorites(requireContext(), bookType, vocabId,
      {
        EventBus.post(TextHolder(this.vocabId))
        CustomizeFavoriteDialog.saveLastBook(requireContext(), bookName, bookType)
        updateLastAddedBookIfNeeded(bookName, bookType)
        this.vocabId = null
      },
      {
        Toast.makeText(requireContext(), "添加失败", Toast.LENGTH_SHORT).show()
        this.vocabId = null
        dismiss()
      }
    )
  }

  private fun initView() {
    binding.btnCancel.setOnClickListener(::onCancelClick)
    // Limits the name to 10 characters as the user types.
    binding.etBookName.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))
    binding.btnConfirm.setOnClickListener(::onConfirmClick)
  }

  private fun onCancelClick(v: View) {
    dismiss()
  }

  private fun onConfirmClick(v: View) {
    // Trimming means a name made only of spaces counts as empty and is rejected below.
    val bookName = binding.etBookName.text.toString().trim()
    if (bookName.isEmpty()) {
      Toast.makeText(requireContext(), "请输入生词本名称", Toast.LENGTH_SHORT).show()
      return
    }
    viewModel.createBook(requireContext(), bookName, PrileVikCache.getDictionaryId(requireContext()),
      { bookType ->
        val event = FavoriteDialogData()
        event.text = bookName
        EventBus.post(event)
        callback?.invoke(bookName, bookType)
        StudyActivity.solveNix?.mHasCustomBook = true
        // 调用接口将生词添加到个性化生词本里并提示结果
        addVocabToBook(bookName, bookType)
        dismiss()
      },
      { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() })
  }

  private fun updateLastAddedBookIfNeeded(
    bookName: String,
    bookType: Int
  ) {
    viewModel.fetchUserLearningSettings(requireContext(), {
      // The setting is updated only when the user lets the last added book be used automatically;
      // it keeps the current book type and stores the new one as last added. Every branch,
      // including the failures, ends by dismissing.
      if (it.autoUseLastAddedBookType) {
        val currentBookType = it.currentBookType
        viewModel.updateLastSelectSettings(requireContext(), true, currentBookType, bookType, {
          CustomizeFavoriteDialog.saveLastBook(requireContext(), bookName, bookType)
          dismiss()
        }, { dismiss() })
      } else {
        dismiss()
      }
    }, {
      dismiss()
    })
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NO_FRAME, Styles.BottomSheetDialog)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View {
    binding = BizWordsStudyCreateFavoriteBookDialogBinding.inflate(inflater, container, false)
    initView()
    return binding.root
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    // Clears the field so a reused instance opens with an empty name.
    binding.etBookName.setText("")
  }

  override fun onStart() {
    super.onStart()
    // Makes the window full width with a height that fits its content, then centers it.
    dialog?.window?.let {
      it.setLayout(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
      )
    }
    dialog?.window?.setGravity(Gravity.CENTER)
  }

  fun setCallback(callback: (bookName: String, bookType: Int) -> Unit) {
    this.callback = callback
  }

  fun setVocabId(vocabId: String) {
    this.vocabId = vocabId
  }

}
