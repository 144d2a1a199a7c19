package com.solvilix.bay.biz.words.v2.book.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.solvilix.bay.biz.words.v2.book.databinding.BizWordsBookDialogVocabularyTestSkipBinding

/**
 * Shown when stage one of the vocabulary test is submitted with no word ticked: skipping the test
 * runs [onSkip] (the test activity then opens the book plan), cancelling goes back to the words.
 */
class VocabularyTestSkipDialog(context: Context, private val onSkip: () -> Unit) : Dialog(context) {

    private val binding = BizWordsBookDialogVocabularyTestSkipBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        binding.tvTitle.text = "一个单词都不认识？可以跳过检测，直接设置学习计划"
        binding.tvCancel.text = "继续检测"
        binding.tvSkip.text = "跳过检测"
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvSkip.setOnClickListener {
            dismiss()
            onSkip()
        }
    }
}
