/*
 * Shows five familiarity filter rows, one per star level, and greys out the levels switched off by
 * the constructor's boolean array. The user can pick one enabled level. Each row's container
 * routes its click through onClick to setStarItemClick. That method moves the selected icon and
 * the highlight colour to the clicked row, then notifies the registered listener with a 0-based
 * index. The chosen level lives only in the views' icon visibility and colours, not in a field.
 * Every click is also reported to the analytics tracker.
 */
package com.solvilix.bay.biz.words.v2.lexicon.common.view.content

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.extensions.getColorValue
import app.lexicon.resource.LexiconColorIds
import app.res.WgColorRes
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.bay.biz.words.v2.lexicon.databinding.BizWordsLexiconFamiliarFilterLayoutContentBinding
import words.widget.res.WordsWidgetColors

class FamiliarFilterContent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, enableList: BooleanArray
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private val binding: BizWordsLexiconFamiliarFilterLayoutContentBinding = BizWordsLexiconFamiliarFilterLayoutContentBinding
        .inflate(LayoutInflater.from(context), this, true)

    /**
     * Entry i stands for star level i + 1, so 0 is one star. Clicks and colour refreshes read
     * entries 0 to 4, so the array needs at least five entries. Entries past 4 are looped over in
     * initViews but change nothing.
     */
    private val enabledStars = enableList

    /**
     * Both lists are filled in initViews in one-to-five order, so list index, enabledStars index
     * and click index all match.
     */
    private val starTextViews: MutableList<TextView> = mutableListOf<TextView>()
    private val starSelectedIcons: MutableList<AppCompatImageView> = mutableListOf<AppCompatImageView>()

    private var starItemClickListener: OnStarItemClickListener? = null

    init {
        initViews()
    }

    private fun initViews() {
        starTextViews.add(binding.tvOneStar)
        starTextViews.add(binding.tvTwoStar)
        starTextViews.add(binding.tvThreeStar)
        starTextViews.add(binding.tvFourStar)
        starTextViews.add(binding.tvFiveStar)

        starSelectedIcons.add(binding.ivOneStarSelected)
        starSelectedIcons.add(binding.ivTwoStarSelected)
        starSelectedIcons.add(binding.ivThreeStarSelected)
        starSelectedIcons.add(binding.ivFourStarSelected)
        starSelectedIcons.add(binding.ivFiveStarSelected)

        binding.containerOneStar.setOnClickListener(this)
        binding.containerTwoStar.setOnClickListener(this)
        binding.containerThreeStar.setOnClickListener(this)
        binding.containerFourStar.setOnClickListener(this)
        binding.containerFiveStar.setOnClickListener(this)

        // Sets only each row's starting label and colour. No selection icon is touched here, so
        // the first look of the icons comes from the layout.
        for (i in 0 until enabledStars.size) {
            if (enabledStars[i]) bindEnabledStarText(i)
            else bindDisabledStarText(i)
        }
    }

    /**
     * Gives the row at this index its disabled label text and the grey colour. Indices outside 0
     * to 4 are ignored.
     */
    private fun bindDisabledStarText(index: Int) {
        if (index == 0) {
            binding.tvOneStar.setText("无一星单词")
            binding.tvOneStar.setTextColor(
                context.getColorValue(WordsWidgetColors.biz_words_widget_color_cccccc_666666
                )
            )
        }
        else if (index == 1) {
            binding.tvTwoStar.setText("无二星单词")
            binding.tvTwoStar.setTextColor(
                context.getColorValue(WordsWidgetColors.biz_words_widget_color_cccccc_666666
                )
            )
        }
        else if (index == 2) {
            binding.tvThreeStar.setText("无三星单词")
            binding.tvThreeStar.setTextColor(
                context.getColorValue(WordsWidgetColors.biz_words_widget_color_cccccc_666666
                )
            )
        }
        else if (index == 3) {
            binding.tvFourStar.setText("无四星单词")
            binding.tvFourStar.setTextColor(
                context.getColorValue(WordsWidgetColors.biz_words_widget_color_cccccc_666666
                )
            )
        }
        else if (index == 4) {
            binding.tvFiveStar.setText("无五星单词")
            binding.tvFiveStar.setTextColor(
                context.getColorValue(WordsWidgetColors.biz_words_widget_color_cccccc_666666
                )
            )
        }
    }

    private fun bindEnabledStarText(index: Int) {
        if (index == 0) {
            binding.tvOneStar.setText("一星")
            binding.tvOneStar.setTextColor(
                context.getColorValue(LexiconColorIds.biz_words_lexicon_color_333333_f0f0f0
                )
            )
        }
        else if (index == 1) {
            binding.tvTwoStar.setText("二星")
            binding.tvTwoStar.setTextColor(
                context.getColorValue(LexiconColorIds.biz_words_lexicon_color_333333_f0f0f0
                )
            )
        }
        else if (index == 2) {
            binding.tvThreeStar.setText("三星")
            binding.tvThreeStar.setTextColor(
                context.getColorValue(LexiconColorIds.biz_words_lexicon_color_333333_f0f0f0
                )
            )
        }
        else if (index == 3) {
            binding.tvFourStar.setText("四星")
            binding.tvFourStar.setTextColor(
                context.getColorValue(LexiconColorIds.biz_words_lexicon_color_333333_f0f0f0
                )
            )
        }
        else if (index == 4) {
            binding.tvFiveStar.setText("五星")
            binding.tvFiveStar.setTextColor(
                context.getColorValue(LexiconColorIds.biz_words_lexicon_color_333333_f0f0f0
                )
            )
        }
    }

    /**
     * Recolours every row. The selected row gets the accent colour, and the rest go back to the
     * normal or grey colour according to enabledStars. Example: index 2 with enabledStars [true,
     * false, true, true, true] paints row 2 accent, row 1 grey, and rows 0, 3 and 4 normal.
     */
    private fun updateStarTextColors(index: Int) {
        for (j in 0 until starTextViews.size) {
            val textView = starTextViews[j]
            if (j == index) textView.setTextColor(context.getColorValue(WgColorRes.biz_wg_color_28bea0))
            else textView.setTextColor(
                if(enabledStars[j]) context.getColorValue(LexiconColorIds.biz_words_lexicon_color_333333_f0f0f0)
                else context.getColorValue(WordsWidgetColors.biz_words_widget_color_cccccc_666666)
            )
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden icons' space, so rows do not shift when the
     * selection moves.
     */
    private fun updateStarIconVisibility(index: Int) {
        for (j in 0 until starSelectedIcons.size) {
            val icon = starSelectedIcons[j]
            if (j == index) icon.visibility = View.VISIBLE
            else icon.visibility = View.INVISIBLE
        }
    }

    private fun setStarItemClick(index: Int) {
        // A click on a disabled level does nothing here: the previous selection stays and the
        // listener is not called.
        if(enabledStars[index]) {
            updateStarIconVisibility(index)
            updateStarTextColors(index)
            // The views are updated before the callback, so the new selection is already applied
            // when the listener runs.
            starItemClickListener?.onStarItemClick(index)
        }
    }

    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        // Matches the clicked view against the five containers. Any other view falls through
        // without changing the selection.
        when(view) {
            binding.containerOneStar -> {
                setStarItemClick(0)
            }
            binding.containerTwoStar -> {
                setStarItemClick(1)
            }
            binding.containerThreeStar -> {
                setStarItemClick(2)
            }
            binding.containerFourStar -> {
                setStarItemClick(3)
            }
            binding.containerFiveStar -> {
                setStarItemClick(4)
            }
        }
        // Runs for every click, including clicks on disabled levels, after the selection handling.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
    
    fun setStarItemClickListener(listener: OnStarItemClickListener) {
        starItemClickListener = listener
    }

    /**
     * Receives the 0-based level index of an enabled row that was clicked. Only the last listener
     * set is kept.
     */
    interface OnStarItemClickListener {
        fun onStarItemClick(index: Int)
    }
}
