/*
 * Shows a non-cancelable warning about too few review words. Init sets the layout, styles a fixed
 * message in three spans and wires the confirm and cancel buttons to the listener. Callers set the
 * ratio and listener before a tap, and each tap hands back the stored ratio, which is null if
 * setRatio was never called. The buttons do not dismiss the dialog themselves.
 */
package com.solvilix.bay.biz.words.v2.book.view

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface.BOLD
import android.text.SpannableString
import android.text.Spanned.SPAN_INCLUSIVE_INCLUSIVE
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.core.content.ContextCompat.getColor
import com.solvilix.bay.biz.words.v2.book.BookLayoutIds.biz_words_book_dialog_plan_select_warning
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds.tv_cancel
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds.tv_confirm
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds.tv_hint
import app.res.WgColorRes.biz_wg_color_333333
import app.res.WgColorRes.biz_wg_color_666666
import app.resources.StyleResources.SolvilixBase_Dialog_NoTitle

/**
 * 单词书选择学习计划时复习词告警提示框
 */
class PlanSelectWarningDialog(context: Context) : Dialog(context, SolvilixBase_Dialog_NoTitle) {
    private var listener: PlanSelectListener? = null
    private var ratio: String? = null

    init {
        setContentView(biz_words_book_dialog_plan_select_warning)
        // The message is 31 characters long. Span 0–10 is the first clause with its comma, 10–20
        // is 无法保证单词多次复习, and 20–31 is the rest, so these bounds hold only for this exact text.
        val spannableString = SpannableString("该比例下复习词过少，无法保证单词多次复习，可能影响长期记忆哦！")
        spannableString.setSpan(ForegroundColorSpan(
                getColor(context, biz_wg_color_666666)), 0, 10, SPAN_INCLUSIVE_INCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(
                getColor(context, biz_wg_color_333333)), 10, 20, SPAN_INCLUSIVE_INCLUSIVE)
        // Only the middle clause is bolded, on top of its darker colour.
        spannableString.setSpan(StyleSpan(BOLD), 10, 20, SPAN_INCLUSIVE_INCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(
                getColor(context, biz_wg_color_666666)), 20, 31, SPAN_INCLUSIVE_INCLUSIVE)
        val tvMessage = findViewById<TextView>(tv_hint)
        tvMessage.text = spannableString
        findViewById<TextView>(tv_confirm).setOnClickListener {
            if (listener != null) {
                listener!!.onConfirm(ratio)
            }
        }
        findViewById<TextView>(tv_cancel).setOnClickListener {
            if (listener != null) {
                listener!!.onCancel(ratio)
            }
        }
        // Back presses and outside touches do not close the dialog, so closing it is left to the
        // listener or other calling code.
        setCancelable(false)
    }

    fun setRatio(ratio: String) {
        this.ratio = ratio
    }

    fun setListener(listener: PlanSelectListener) {
        this.listener = listener
    }

    interface PlanSelectListener {
        fun onConfirm(ratio: String?)
        fun onCancel(ratio: String?)
    }

    companion object {
        /**
         * Returns true only for the exact strings 1:2 and 1:1. Null or any other text, such as
         * 2:4, gives false.
         */
        fun isSupportedRatio(ratio: String?): Boolean {
            return "1:2" == ratio || "1:1" == ratio
        }
    }
}
