/*
 * Custom FrameLayout for one row of the shelter option menu. It inflates its binding layout into
 * itself and lets callers set the label, hide the top or bottom spacer, and switch the check icon.
 * Each icon switch also rewrites the row's contentDescription from the current label.
 */
package com.solvilix.bay.biz.words.v2.study.setting

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.res5.StudyDrawableIds
import com.solvilix.bay.biz.words.v2.study.databinding.BizWordsStudyLayoutSummaryShelterItemBinding

class SummaryShelterItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * attachToRoot is true, so the inflated layout becomes this view's child during construction.
     */
    private val binding: BizWordsStudyLayoutSummaryShelterItemBinding =
        BizWordsStudyLayoutSummaryShelterItemBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    fun hideBottomDivider() {
        // GONE also removes the spacer's layout space, not just its drawing.
        binding.emptyBottom.visibility = View.GONE
    }

    fun hideTopDivider(){
        binding.emptyTop.visibility = View.GONE
    }

    fun setData(text: String) {
        binding.tvText.setText(text)
    }

    fun setUnselected() {
        binding.ivSelected.setImageResource(StudyDrawableIds.biz_words_study_icon_shelter_setting_unselected)
        // The label is copied at call time, so a later setData does not refresh the description
        // until the next icon switch.
        contentDescription = binding.tvText.text
    }

    fun setSelected() {
        binding.ivSelected.setImageResource(StudyDrawableIds.biz_words_study_icon_shelter_setting_selected_new)
        // The selected state prefixes a "selected" marker to the spoken label.
        contentDescription = "已选中，" + binding.tvText.text
    }
}
