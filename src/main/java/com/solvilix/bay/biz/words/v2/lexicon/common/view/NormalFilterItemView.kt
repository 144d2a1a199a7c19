/*
 * Inflates a filter row layout into itself and switches the row between selected, unselected and
 * disabled looks by recoloring the label and toggling the checkmark image. Both state methods copy
 * the current label into the accessibility description, so callers should call setData before
 * choosing a state.
 */
package com.solvilix.bay.biz.words.v2.lexicon.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.solvilix.bay.biz.words.v2.lexicon.databinding.BizWordsLexiconLayoutNormalFilterItemBinding
import app.extensions.ContextExt
import app.lexicon.resource.LexiconColorIds
import app.res.WgColorRes

class NormalFilterItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding =
            BizWordsLexiconLayoutNormalFilterItemBinding.inflate(
                LayoutInflater.from(context),
                this,
                true,
            )

    /**
     * The description is the bare label text, read at call time, so a later setData leaves it
     * stale until a state method runs again.
     */
    fun setUnselectedState() {
        binding.tvText.setTextColor(ContextExt.getColorValue(context, WgColorRes.biz_wg_color_333333))
        binding.ivSelected.visibility = View.GONE
        contentDescription = binding.tvText.text
    }

    fun hideDivider() {
        binding.viewDivider.visibility = View.GONE
    }

    fun setSelectedState() {
        binding.tvText.setTextColor(ContextExt.getColorValue(context, WgColorRes.biz_wg_color_28bea0))
        binding.ivSelected.visibility = View.VISIBLE
        // Prefixes the label with a selected marker so screen readers announce the state along
        // with the text.
        contentDescription = "已选中，${binding.tvText.text}"
    }

    fun setData(text: String) {
        binding.tvText.text = text
    }

    /**
     * This only recolors the text and leaves the checkmark as it is. Enabling uses the same color
     * as the unselected state, so it would replace a selected highlight color.
     */
    fun setIsEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            binding.tvText.setTextColor(ContextExt.getColorValue(context, WgColorRes.biz_wg_color_333333))
        } else {
            binding.tvText.setTextColor(ContextExt.getColorValue(context, LexiconColorIds.biz_words_lexicon_color_80cccccc))
        }
    }
}
