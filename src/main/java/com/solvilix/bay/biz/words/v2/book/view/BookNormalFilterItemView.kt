/*
 * A filter row that inflates its layout into itself and switches between a selected look (tinted
 * background, coloured text, check icon shown) and an unselected one. Each switch also rewrites
 * contentDescription from the current label, prefixed with "已选中，" when selected, so setData must
 * come before the state call for the spoken text to match the label.
 */
package com.solvilix.bay.biz.words.v2.book.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.extensions.getColorValue
import app.res.WgColorRes
import com.solvilix.bay.biz.words.v2.book.databinding.BizWordsBookLayoutNormalFilterItemBinding

class BookNormalFilterItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = 0,
) : FrameLayout(context, attrs, style) {

    private val binding = BizWordsBookLayoutNormalFilterItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Removes the divider from layout entirely, for example on the last row.
     */
    fun hideDivider() {
        binding.viewDivider.visibility = View.GONE
    }


    fun setSelectedState() {
        binding.rootView.setBackgroundColor(context.getColorValue(WgColorRes.biz_wg_color_3328bea0))
        binding.tvText.setTextColor(context.getColorValue(WgColorRes.biz_wg_color_28bea0))
        binding.ivSelected.visibility = View.VISIBLE
        // Copies the label at call time; a later setData does not update this description.
        contentDescription = "已选中，" + binding.tvText.text
    }

    fun setUnselectedState() {
        binding.rootView.setBackgroundColor(context.getColorValue(WgColorRes.biz_wg_color_fdfdfd))
        binding.tvText.setTextColor(context.getColorValue(WgColorRes.biz_wg_color_333333))
        binding.ivSelected.visibility = View.GONE
        contentDescription = binding.tvText.text
    }

    fun setData(text: String) {
        binding.tvText.text = text
    }
}
