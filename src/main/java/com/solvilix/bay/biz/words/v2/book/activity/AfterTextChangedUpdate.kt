/*
 * Recomputes the pending word list after each text change, then refreshes the word count label,
 * the save button colors and the count color from that list. The list is stored on the activity
 * before any view reads it back through getPendingWordsOf, so every view in one update works from
 * the same newly parsed list.
 */
package com.solvilix.bay.biz.words.v2.book.activity

import android.graphics.Color
import android.text.Editable
import androidx.core.content.ContextCompat
import com.solvilix.bay.biz.words.v2.book.BookColorResources
import app.res.WgColorRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 文本变化回调后的更新
 * [AddCustomWordBookActivity.initView]
 */
internal class AfterTextChangedUpdate(
    private val activity: AddCustomWordBookActivity,
    private val editable: Editable?
) {
    suspend fun run() {
        // 单词数量更新
        activity.setPendingWords(
            withContext(Dispatchers.Default) {
                // Parsing runs off the calling dispatcher because a long paste can hold thousands
                // of lines. toMutableList hands the activity a new mutable list.
                WordListParser(editable).parse()
            }.toMutableList()
        )
        activity.getBindingOf().apply {
            tvWordsCount.text = "${activity.getPendingWordsOf().size}/6000"

            // 保存按钮颜色更新
            if (activity.getPendingWordsOf().isNotEmpty()) {
                // With at least one word the button gets its fixed gradient and text color; an
                // empty list gets the flat disabled resources instead.
                btnSave.setGradient(
                    Color.parseColor("#00c389"),
                    Color.parseColor("#3cdbc0")
                )
                btnSave.setTextColor(Color.parseColor("#ffffff"))
            } else {
                btnSave.setGradient(
                    ContextCompat.getColor(activity, BookColorResources.biz_words_book_color_E6E6E6_2c2c2c),
                    ContextCompat.getColor(activity, BookColorResources.biz_words_book_color_E6E6E6_2c2c2c)
                )
                btnSave.setTextColor(
                    ContextCompat.getColor(activity, BookColorResources.biz_words_book_color_33000000_33FFFFFF)
                )
            }

            // 单词数量视图颜色更新
            if (activity.getPendingWordsOf().size > 6000) {
                tvWordsCount.setTextColor(
                    ContextCompat.getColor(activity, BookColorResources.biz_words_book_color_99ff0000_99ff2b00)
                )
            } else {
                tvWordsCount.setTextColor(
                    ContextCompat.getColor(activity, WgColorRes.biz_wg_color_999999)
                )
            }
        }
    }
}
