/*
 * Shows one selectable row per ratio string and reports taps to a listener. populate appends a
 * BookNormalFilterItemView for each entry to the inflated layout root and to itemViews in the same
 * order, so a list index and a row index match. It never removes earlier rows. A tap only calls
 * the listener and the click tracker, so the highlight moves only when setSelectedByRatio is
 * called, and that method finds the row by its displayed text.
 */
package com.solvilix.bay.biz.words.v2.book.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds
import com.solvilix.bay.biz.words.v2.book.databinding.BizWordsBookLayoutWordlistFilterViewBinding

/**
 * Description:配比列表
 */
class BookPlanRatioFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: BizWordsBookLayoutWordlistFilterViewBinding =
        BizWordsBookLayoutWordlistFilterViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val itemViews = ArrayList<BookNormalFilterItemView>()

    private var listener: RatioSelectListener? = null

    interface RatioSelectListener {
        /**
         * 选中某个配比
         *
         * @param ratio 选中的配比，字符串格式
         *
         */
        fun onRatioSelected(ratio: String)
    }

    /**
     * Returns the index of the first row whose tv_text equals ratio, or -1 when none does, so
     * duplicate ratios resolve to the earliest row. The return inside the inline forEachIndexed
     * leaves the whole function.
     */
    private fun indexOfRatio(ratio: String): Int {
        itemViews.forEachIndexed { index, filterItemView ->
            val text = filterItemView.findViewById<TextView>(WordBookViewIds.tv_text)?.text
            if (text == ratio) {
                return index
            }
        }
        return -1
    }

    @SensorsDataInstrumented
    private fun onRatioClicked(ratio: String, view: View) {
        listener?.onRatioSelected(ratio)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Clears every row before highlighting one, so at most one row stays selected afterwards. The
     * index must be in range, which setSelectedByRatio ensures by skipping -1.
     */
    private fun setSelected(index: Int) {
        itemViews.forEach {
            it.setUnselectedState()
        }
        itemViews[index].setSelectedState()
    }

    /**
     * 传入配比数据，开始展示
     * @param dataList 传入配比列表
     * @param defaultRatio 默认选中的配比
     */
    fun populate(dataList: List<String>, defaultRatio: String) {
        // Example: ["1:1", "2:1"] with default "2:1" highlights the second row and hides its
        // divider, because that row is also the last one.
        dataList.forEachIndexed { index, ratio ->
            val itemView = BookNormalFilterItemView(context, null, 0)
            itemView.setData(ratio)
            if (defaultRatio == ratio) {
                itemView.setSelectedState()
            }
            if (index == dataList.size - 1) {
                itemView.hideDivider()
            }
            itemView.setOnClickListener {
                onRatioClicked(ratio, it)
            }
            binding.root.addView(itemView)
            itemViews.add(itemView)
        }
    }

    fun setListener(listener: RatioSelectListener) {
        this.listener = listener
    }

    /**
     * 选中配比
     * @param ratio 选中的配比值
     */
    fun setSelectedByRatio(ratio: String) {
        val index = indexOfRatio(ratio)
        if (index != -1) {
            setSelected(index)
        }
    }
}
