/*
 * A filter row that inflates its own layout and switches between a normal look and a selected
 * look. bindText sets the text and whether the row may be selected. setSelectedState then shows
 * the check mark and the highlight colour, and resetState puts back the default colour, hides the
 * check mark and resets the accessibility description.
 */
package com.solvilix.bay.biz.words.v2.lexicon.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.solvilix.bay.biz.words.v2.lexicon.databinding.BizWordsLexiconLayoutNormalFilterItem2Binding
import app.res.WgColorRes
import androidx.core.content.ContextCompat

class NormalFilterItemView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = BizWordsLexiconLayoutNormalFilterItem2Binding
        .inflate(LayoutInflater.from(context), this, true)

    // Whether setSelectedState() is allowed to mark this item as selected
    private var selectable: Boolean = false

    fun resetState() {
        binding.ivIcon.isSelected = false
        binding.tvText.setTextColor(ContextCompat.getColor(context, WgColorRes.biz_wg_color_333333))
        binding.ivSelected.visibility = View.GONE
        contentDescription = binding.tvText.text
    }

    fun hideDivider() {
        binding.viewDivider.visibility = View.GONE
    }

    /**
     * selectable defaults to true, so a caller must pass false explicitly to make later
     * setSelectedState calls do nothing.
     */
    fun bindText(text: String, selectable: Boolean = true) {
        this.selectable = selectable
        binding.tvText.text = text
    }

    fun setSelectedState() {
        // Rows bound as not selectable never take the selected look, although resetState still
        // applies to them.
        if (!selectable) return
        binding.ivIcon.isSelected = true
        binding.tvText.setTextColor(ContextCompat.getColor(context, WgColorRes.biz_wg_color_28bea0))
        binding.ivSelected.visibility = View.VISIBLE
        // The description gets a fixed prefix so accessibility services announce the selected
        // state before the text; resetState puts back the plain text.
        contentDescription = "已选中，" + binding.tvText.text
    }

    /**
     * A null resource hides the icon; a non-null one is applied as the background and leaves the
     * icon's visibility as it is.
     */
    fun setIcon(iconRes: Int?) {
        iconRes?.let {
            binding.ivIcon.setBackgroundResource(it)
        } ?: run {
            binding.ivIcon.visibility = View.GONE
        }
    }
}
