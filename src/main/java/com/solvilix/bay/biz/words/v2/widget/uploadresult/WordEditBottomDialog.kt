/*
 * Shows a bottom sheet for editing one word. The starting text arrives through the arguments
 * Bundle set by create, is prefilled into the input with the cursor at the end, and is typed with
 * an in-app letter keyboard. Confirming, from either the confirm label or the keyboard's done
 * action, trims the input; if it is non-empty, it goes to the callback set with setOnConfirm and
 * the sheet dismisses. Empty input keeps the sheet open with an error tip and error background. A
 * text watcher clears that error state once any text is present and toggles the clear button.
 */
package com.solvilix.bay.biz.words.v2.widget.uploadresult

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solvilix.bay.biz.words.v2.widget.databinding.BizWordsWidgetDialogWordEditBinding
import com.solvilix.bay.biz.words.v2.widget.view.SpellingKeyboardView
import words.widget.res.WordsWidgetDrawables

/**
 * 词条编辑底部弹窗。
 *
 * 功能：
 * - 展示可编辑输入框，默认填入传入文本
 * - 字母键盘输入（SpellingKeyboardView）
 * - 输入框 X 按钮：清空输入
 * - 取消：关闭弹窗
 * - 确定：提交输入（空输入时显示提示）
 */
class WordEditBottomDialog : BottomSheetDialogFragment() {

    companion object {
        /**
         * The text goes into the arguments Bundle under "arg_text", which onViewCreated reads
         * back.
         */
        fun create(text: String): WordEditBottomDialog {
            return WordEditBottomDialog().apply {
                arguments = Bundle().apply {
                    putString("arg_text", text)
                }
            }
        }
    }

    private var binding: BizWordsWidgetDialogWordEditBinding? = null
    /**
     * Held only in this field, so it must be set before the user confirms; when it is null, a
     * valid confirm just dismisses.
     */
    private var onConfirm: ((String) -> Unit)? = null

    fun setOnConfirm(callback: ((String) -> Unit)?) {
        onConfirm = callback
    }

    /**
     * Throws if called outside the span between onCreateView and onDestroyView, since binding is
     * null there.
     */
    private fun requireBinding(): BizWordsWidgetDialogWordEditBinding = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BizWordsWidgetDialogWordEditBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here lets the view tree be released while the fragment object
        // itself lives on.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.findViewById<View>(
            com.google.android.material.R.id.design_bottom_sheet,
        )?.apply {
            // Clears the sheet container's own background. apply returns the same view, so the let
            // below expands that sheet, and both steps are skipped when the container is not
            // found.
            setBackgroundResource(android.R.color.transparent)
        }?.let { bottomSheet ->
            // 默认展开
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments or a missing key fall back to an empty string.
        val text = arguments?.getString("arg_text") ?: ""

        // 预填文本，光标移到末尾
        requireBinding().etInput.setText(text)
        requireBinding().etInput.setSelection(text.length)

        // 字母键盘
        val keyboardView = SpellingKeyboardView(requireContext())
        requireBinding().flKeyboard.addView(
            keyboardView,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ),
        )
        // 键盘完成时提交输入
        keyboardView.bindEditText(requireBinding().etInput) {
            submitInput()
        }

        // 输入监听：显示/隐藏清空按钮
        requireBinding().etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateClearVisibility()
            }
        })

        // 清空输入
        requireBinding().tvClear.setOnClickListener {
            // Clearing fires the text watcher, which hides the clear button; the empty-input error
            // appears only on confirm.
            requireBinding().etInput.text?.clear()
        }

        // 取消
        requireBinding().tvCancel.setOnClickListener {
            dismiss()
        }

        // 确定
        requireBinding().tvConfirm.setOnClickListener {
            submitInput()
        }

        // Sets the initial clear-button state for the prefilled text, since the watcher was added
        // after setText and did not fire for it.
        updateClearVisibility()
    }

    private fun submitInput() {
        // Whitespace is trimmed before the check, so "  cat " is submitted as "cat" and "   "
        // counts as empty.
        val input = requireBinding().etInput.text?.toString()?.trim().orEmpty()
        if (input.isEmpty()) {
            requireBinding().tvEmptyTip.isVisible = true
            requireBinding().flInput.setBackgroundResource(
                WordsWidgetDrawables.biz_words_widget_bg_word_edit_input_error,
            )
            // Returning here keeps the sheet open so the user can change the input.
            return
        }
        onConfirm?.invoke(input)
        dismiss()
    }

    private fun updateClearVisibility() {
        // This check does not trim, so "   " counts as text here and shows the clear button even
        // though submitInput would treat it as empty.
        val hasText = requireBinding().etInput.text?.toString()?.isNotEmpty() == true
        requireBinding().tvClear.isVisible = hasText
        // Only the non-empty case resets the error state; emptying the field leaves the tip and
        // background as they were.
        if (hasText) {
            requireBinding().tvEmptyTip.isVisible = false
            requireBinding().flInput.setBackgroundResource(
                WordsWidgetDrawables.biz_words_widget_bg_word_edit_input,
            )
        }
    }
}
