/*
 * Inflates a menu row with a label, a selection icon, and top and bottom spacer views. The two
 * selection methods swap the icon drawable and rebuild the accessibility description from the
 * current label, so setData should come first.
 */
package com.solvilix.bay.biz.words.v2.lexicon.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.solvilix.bay.biz.words.v2.lexicon.databinding.BizWordsLexiconLayoutShelterSettingItemBinding
import app.lexicon.resource.LexiconDrawableIds

class ShelterSettingItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding =
            BizWordsLexiconLayoutShelterSettingItemBinding.inflate(
                LayoutInflater.from(context),
                this,
                true,
            )

    fun setUnselectedState() {
        binding.ivSelected.setImageResource(LexiconDrawableIds.biz_words_lexicon_icon_shelter_setting_unselected)
        contentDescription = binding.tvText.text
    }

    /**
     * The menu hides the bottom spacer on every row but the last and the top spacer on every row
     * but the first, so only the outer rows keep extra padding.
     */
    fun hideBottom() {
        binding.emptyBottom.visibility = View.GONE
    }

    fun hideTop() {
        binding.emptyTop.visibility = View.GONE
    }

    fun markSelected() {
        binding.ivSelected.setImageResource(LexiconDrawableIds.biz_words_lexicon_icon_shelter_setting_selected_new)
        contentDescription = "已选中，${binding.tvText.text}"
    }

    fun setData(text: String) {
        binding.tvText.text = text
    }
}
