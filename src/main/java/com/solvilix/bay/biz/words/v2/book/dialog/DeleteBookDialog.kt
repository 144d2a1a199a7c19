/*
 * Shows a bottom sheet that asks the user to confirm deleting a word book, with a description
 * naming the book and the number of words learned. The name and count come in through the
 * constructor. init sets up the sheet, inflates the layout and wires the checkbox and buttons, and
 * setDeleteCallback supplies the action to run on confirmation. The delete button acts only once
 * the confirm checkbox is ticked, and its text color follows that state.
 */
package com.solvilix.bay.biz.words.v2.book.dialog

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.res.ResourceStyles
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solvilix.bay.biz.words.v2.book.BookColorResources
import com.solvilix.bay.biz.words.v2.book.BookLayoutIds
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds

/**
 * 删除单词本 dialog
 */
class DeleteBookDialog(
    context: Context,
    private val bookName:String,
    private val wordCount:Int
) : BottomSheetDialog(context, ResourceStyles.WgBottomSheetDialog){
    // 删除单词本的回调接口
    private var deleteCallback: (() -> Unit)? = null


    init {
        // 设置弹框的属性
        behavior.apply {
            // The sheet opens fully expanded, with zero peek height and skipCollapsed set, so it
            // has no half-open state and dragging it down hides it instead of collapsing it.
            state = BottomSheetBehavior.STATE_EXPANDED
            peekHeight = 0
            skipCollapsed = true
        }

        // 设置弹框的布局
        val view = LayoutInflater.from(context).inflate(BookLayoutIds.biz_words_book_dialog_delete_book_new, null)
        setContentView(view)

        // 找到 UI 元素
        val tvDeleteDescription = view.findViewById<TextView>(WordBookViewIds.tv_delete_desc)
        val cbConfirm = view.findViewById<CheckBox>(WordBookViewIds.cb_confirm)
        val tvDeleteBtn = view.findViewById<TextView>(WordBookViewIds.tv_delete)
        val tvCancelBtn = view.findViewById<TextView>(WordBookViewIds.tv_cancel)

        // 设置删除确认描述文本
        tvDeleteDescription.text = buildDescription()

        // 初始化删除按钮为灰色可见
        updateDeleteEnabled(tvDeleteBtn, false)

        // 设置勾选框的监听器
        cbConfirm.setOnCheckedChangeListener { _, isChecked ->
            updateDeleteEnabled(tvDeleteBtn, isChecked)
        }

        // 设置删除按钮的点击事件
        tvDeleteBtn.setOnClickListener {
            // The button is never disabled, only recolored, so this check is what blocks deletion
            // while the box is unticked, and the callback runs before dismiss.
            if (cbConfirm.isChecked) {
                deleteCallback?.invoke()
                dismiss()
            }
        }

        // 设置取消按钮的点击事件
        tvCancelBtn.setOnClickListener {
            dismiss()
        }
    }

    /** 构建删除确认描述文本 包含单词本名称和学习单词数 */
    private fun buildDescription(): SpannableString {
        // Only the count is highlighted, because the span starts at prefix.length and covers
        // countStr.length characters, so a count of 120 colors exactly three characters.
        val prefix = "你已学习了《$bookName》 的 "
        val countStr = wordCount.toString()
        val suffix = " 个单词，确认要删除吗？"

        val description = prefix + countStr + suffix
        return SpannableString(description).apply {
            // 为单词数设置颜色
            setSpan(
                ForegroundColorSpan(0xFF28BEA0.toInt()),
                prefix.length,
                prefix.length + countStr.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
    }

    /**
     * 更新删除按钮的可点击状态 isChecked: 是否勾选了确认选项
     */
    private fun updateDeleteEnabled(deleteButton: TextView, isChecked: Boolean) {
        // init calls this once with false so the button starts grey, and every checkbox change
        // calls it again.
        if (isChecked) {
            // 勾选后显示为红色可点击
            deleteButton.setTextColor(0xFFFF4D4F.toInt())
        } else {
            // 未勾选显示为灰色禁用状态
            deleteButton.setTextColor(
                ContextCompat.getColor(context, BookColorResources.biz_words_book_color_1a000000_1affffff),
            )
        }
    }

    /**
     * 设置删除单词本的回调 @param callback 删除回调函数
     */
    fun setDeleteCallback(callback: () -> Unit) {
        deleteCallback = callback
    }
}
