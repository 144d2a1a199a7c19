/*
 * A filter item that inflates its layout into itself and shows selection only through background
 * and text colour, with no check icon or divider. The selected and unselected calls also set
 * contentDescription from the current label, so setData needs to run first for the description to
 * match.
 */
package com.solvilix.bay.biz.words.v2.book.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.extensions.getColorValue
import app.res.WgColorRes
import com.solvilix.bay.biz.words.v2.book.databinding.BizWordsBookLayoutNormalFilterItemV2Binding

class BookNormalFilterItemViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = 0,
) : FrameLayout(context, attrs, style) {

    private val binding = BizWordsBookLayoutNormalFilterItemV2Binding.inflate(LayoutInflater.from(context), this, true)

    fun setSelectedState() {
        binding.root.setBackgroundColor(context.getColorValue(WgColorRes.biz_wg_color_3328bea0))
        binding.tvText.setTextColor(context.getColorValue(WgColorRes.biz_wg_color_28bea0))
        // Built from the current label text, with the selected prefix, so screen readers announce
        // the state.
        contentDescription = "已选中，" + binding.tvText.text
    }

    fun setUnselectedState() {
        binding.root.setBackgroundColor(context.getColorValue(WgColorRes.biz_wg_color_f5f5f5))
        binding.tvText.setTextColor(context.getColorValue(WgColorRes.biz_wg_color_333333))
        contentDescription = binding.tvText.text
    }


    fun setData(text: String) {
        binding.tvText.text = text
    }
}
