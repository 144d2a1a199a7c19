/*
 * Shows one ratio option as a tile with a ratio text and an optional label, styled as normal,
 * selected or disabled. setData fills the texts, picks the normal or disabled colors depending on
 * whether the option is selectable, and writes the accessibility description. applySelectedStyle
 * and applyNormalStyle then switch the colors as the selection changes. Because setData rewrites
 * the colors and the description, calling it after applySelectedStyle undoes the selected look.
 */
package com.solvilix.bay.biz.words.v2.book.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.extensions.ContextExt
import app.ratio.RatioOption
import app.res.WgColorRes
import com.solvilix.bay.biz.words.v2.book.BookLayoutIds
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds

class PlanRatioItemViewOnlyReview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * With attachToRoot true, inflate adds the layout's views under this FrameLayout and returns
     * this view, so the lookups below search its children.
     */
    private val rootView: View = LayoutInflater.from(context)
        .inflate(
            BookLayoutIds.biz_words_book_layout_plan_ratio_item_only_review,
            this,
            true
        )

    /**
     * requireViewById throws if an id is missing from the inflated layout, so the layout and these
     * ids must match.
     */
    private val itemRootView: View = rootView.requireViewById(WordBookViewIds.root)
    private val tvRatio: TextView = rootView.requireViewById(WordBookViewIds.tv_ratio)
    private val tvLabel: TextView = rootView.requireViewById(WordBookViewIds.tv_label)

    fun applyNormalStyle() {
        itemRootView.setBackgroundColor(ContextExt.getColorValue(context, WgColorRes.biz_wg_color_f5f5f5))
        tvRatio.setTextColor(ContextExt.getColorValue(context, WgColorRes.biz_wg_color_333333))
        tvLabel.setTextColor(ContextExt.getColorValue(context, WgColorRes.biz_wg_color_999999))
    }

    fun applySelectedStyle() {
        itemRootView.setBackgroundColor(ContextExt.getColorValue(context, WgColorRes.biz_wg_color_28bea0))
        tvRatio.setTextColor(Color.WHITE)
        tvLabel.setTextColor(Color.WHITE)
        // The description is replaced by a selected prefix plus the ratio text alone, without the
        // label.
        contentDescription = "已选中，${tvRatio.text}"
    }

    private fun applyDisabledStyle() {
        itemRootView.setBackgroundColor(ContextExt.getColorValue(context, WgColorRes.biz_wg_color_f5f5f5))
        tvRatio.setTextColor(ContextExt.getColorValue(context, WgColorRes.biz_wg_color_cccccc))
        tvLabel.setTextColor(ContextExt.getColorValue(context, WgColorRes.biz_wg_color_cccccc))
    }

    fun setData(option: RatioOption) {
        tvRatio.text = option.ratio
        // Review-only options show just the ratio, in the default typeface at 12dp, with the label
        // hidden. The other branch leaves the typeface and size as they are.
        if (option.reviewOnly) {
            tvRatio.typeface = Typeface.DEFAULT
            tvRatio.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            tvLabel.visibility = GONE
        } else {
            if (option.label.isNullOrEmpty()) {
                tvLabel.visibility = GONE
            } else {
                tvLabel.visibility = VISIBLE
                tvLabel.text = option.label
            }
        }
        if (option.selectable) {
            applyNormalStyle()
        } else {
            applyDisabledStyle()
        }
        // The label is included even when it is hidden for review-only options; ratio "1:3" with
        // label "new" gives "1:3 new", and with no label gives "1:3".
        contentDescription = buildString {
            append(option.ratio)
            if (option.label.isNullOrEmpty().not()) {
                append(' ')
                append(option.label)
            }
        }
    }

}
