/*
 * Shows one selectable BookNormalFilterItemViewV2 row per ratio string inside the V2 layout and
 * reports taps to a listener. populate appends each row to the layout root and to itemViews in
 * matching order without removing earlier rows. It also marks each row equal to defaultRatio as
 * selected. Taps only pass the ratio to the listener and the click tracker. The highlight moves
 * when setSelectedByRatio looks the row up by its shown text and reselects it.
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
import com.solvilix.bay.biz.words.v2.book.databinding.BizWordsBookLayoutWordlistFilterViewV2Binding

/**
 * Description: 配比筛选
 */
class BookPlanRatioFilterViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: BizWordsBookLayoutWordlistFilterViewV2Binding =
        BizWordsBookLayoutWordlistFilterViewV2Binding.inflate(LayoutInflater.from(context), this, true)

    private val itemViews = ArrayList<BookNormalFilterItemViewV2>()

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
     * Gives the first row whose tv_text equals ratio, or -1 when none does. The non-local return
     * from the inline lambda exits the function directly.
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
        // With no listener set, the tap is still reported to the tracker.
        listener?.onRatioSelected(ratio)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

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
        // If several entries equal defaultRatio, each of them starts highlighted, since nothing
        // here unselects the others.
        dataList.forEachIndexed { index, ratio ->
            val itemView = BookNormalFilterItemViewV2(context, null, 0)
            itemView.setData(ratio)
            if (defaultRatio == ratio) {
                itemView.setSelectedState()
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
        indexOfRatio(ratio).also {
            if (it != -1) {
                setSelected(it)
            }
        }
    }
}
