/*
 * Builds a list of ratio option rows inside an inflated container and reports clicks on selectable
 * options to an external listener. setOptions rebuilds every row and remembers each option with
 * its view, and setSelectedByRatio later walks those pairs to move the highlight without
 * recreating views. A click only reports the ratio; the highlight changes when the caller calls
 * setSelectedByRatio or setOptions.
 */
package com.solvilix.bay.biz.words.v2.book.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ratio.RatioOption
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solvilix.bay.biz.words.v2.book.BookLayoutIds
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds

class BookPlanRatioFilterOnlyReviewView @JvmOverloads constructor(
  context: Context,
  attr: AttributeSet? = null,
  style: Int = 0
) : FrameLayout(context, attr, style) {

  var listener: BookPlanRatioFilterViewV2.RatioSelectListener? = null
  /**
   * requireViewById throws if the inflated layout has no view with this id.
   */
  private val container: ViewGroup =
    LayoutInflater
      .from(context)
      .inflate(BookLayoutIds.biz_words_book_layout_plan_ratio_filter_only_review_list, this, true)
      .requireViewById(WordBookViewIds.root)

  /**
   * 记录当前选项
   */
  private val optionItems = mutableListOf<Pair<RatioOption, PlanRatioItemViewOnlyReview>>()

  fun setOptions(options: List<RatioOption>, selectedRatio: String) {
    // Clears old rows and pairs together so optionItems always matches the views in the container.
    container.removeAllViews()
    optionItems.clear()
    options.forEach {
      val itemView = PlanRatioItemViewOnlyReview(context)
      itemView.setData(it)
      // 更新选中样式
      if (selectedRatio == it.ratio && it.selectable) {
        itemView.applySelectedStyle()
      }
      // 不可选时，不添加点击事件
      if (it.selectable) {
        itemView.setOnClickListener { view ->
          listener?.onRatioSelected(it.ratio)
          // 神策埋点
          SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
      }
      container.addView(itemView)
      optionItems.add(it to itemView)
    }
  }

  /**
   *  外部更新选中项，更新所有选项的选中状态
   */
  fun setSelectedByRatio(ratio: String) {
    // 更新选中状态
    optionItems.forEach { (option, itemView) ->
      // 只有在可选并且值和传入值一致时，才更新为选中样式
      if (option.ratio == ratio && option.selectable) {
        // A matching option is only restyled as selected; every other row is passed through
        // setData again with its own option.
        itemView.applySelectedStyle()
      } else {
        itemView.setData(option)
      }
    }
  }
}
