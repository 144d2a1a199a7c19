/*
 * The constructor inflates the binding, sets the texts and the starting visibility, and wires four
 * click handlers. After that, only the help toggle changes what is shown, and both action
 * callbacks run only after dismiss.
 */
package com.solvilix.kaoyan.home.main

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.solvilix.kaoyan.databinding.DialogHomeWordsNextTurnBinding
import com.solvilix.kaoyan.home.api.CurrentUserPrileVikResponse
import com.solvilix.kaoyan.home.utils.LayoutInflaterProvider

/**
 * "再来一组"弹窗：复习一组（[onReview]）或学新词一组（[onNewWords]）。
 * 不能再复习时复习项显示为不可用。
 */
class WordsNextTurnDialog(
    activity: Activity,
    private val book: CurrentUserPrileVikResponse,
    private val remainingCount: Int,
    private val canReview: Boolean,
    private val onReview: () -> Unit,
    private val onNewWords: () -> Unit
) : Dialog(activity) {

    private val binding = DialogHomeWordsNextTurnBinding.inflate(LayoutInflaterProvider.getInflater(activity))

    init {
        setContentView(binding.root)
        binding.title.text = "再来一组"
        binding.remainCount.text = "今日还可再来 $remainingCount 组"
        binding.reviewTitle.text = "复习一组"
        binding.reviewDescription.text = "巩固《${book.prilevik.name}》里学过的单词"
        binding.noReviewTitle.text = "复习一组"
        binding.noReviewDescription.text = "暂时没有可复习的单词"
        binding.newTitle.text = "学新词一组"
        binding.newDescription.text = "继续学习新的单词"
        // For any given canReview value, exactly one of the two review layouts is visible.
        binding.reviewNormalLayout.visibility = if (canReview) View.VISIBLE else View.GONE
        binding.reviewDisabledLayout.visibility = if (canReview) View.GONE else View.VISIBLE
        binding.helpContent.visibility = View.GONE
        binding.helpArrow.visibility = View.GONE
        // Each click flips helpContent between shown and hidden, and the arrow copies its
        // visibility.
        binding.help.setOnClickListener {
            val show = binding.helpContent.visibility != View.VISIBLE
            binding.helpContent.visibility = if (show) View.VISIBLE else View.GONE
            binding.helpArrow.visibility = binding.helpContent.visibility
        }
        binding.reviewLayout.setOnClickListener {
            // With canReview false the click is ignored and the dialog stays open.
            if (canReview) {
                dismiss()
                onReview()
            }
        }
        // Choosing new words needs no flag, so this path always dismisses and then calls
        // onNewWords.
        binding.nextTurnLayout.setOnClickListener {
            dismiss()
            onNewWords()
        }
        // Closing calls neither callback.
        binding.close.setOnClickListener { dismiss() }
    }
}
