/*
 * Builds a popup menu of three cover options and reports the chosen index to a listener. The
 * popup, its framed background and the vertical item list are created lazily as a chain on the
 * first show. Filling the list highlights the index stored in SenseHideSettings. A click
 * highlights the row, writes the index back to SenseHideSettings, and then notifies the listener.
 * Showing the menu dims the host window until the popup is dismissed, which requires the context
 * to be a WgActivity.
 */
package com.solvilix.bay.biz.words.v2.lexicon.common.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solvilix.bay.biz.words.v2.lexicon.common.SenseHideSettings
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import app.resources.DimenRes
import density.DensityUtil
import app.lexicon.resource.LexiconDrawableIds
import app.lexicon.resource.ViewIds
import screen.ScreenUtils

class ShelterSettingMenu(
    private val context: Context
) {

    interface OnItemSelectedListener {
        fun onItemSelected(index: Int)
    }

    private var listener: OnItemSelectedListener? = null


    /**
     * A label's list position is the index stored as the sense hide type and passed to the
     * listener: 0 no cover, 1 cover definitions, 2 cover words.
     */
    private val labels = listOf("不遮挡", "遮挡释义", "遮挡单词")
    /**
     * Written on each click, but the highlighted row is driven by updateSelection and not by this
     * field.
     */
    private var selectedIndex: Int = 0

    /**
     * The first access forces getPopupContainer and then getItemContainer, so the item rows exist
     * only after the first show.
     */
    private val getPopupWindow by lazy {
        PopupWindow(
            getPopupContainer,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            isOutsideTouchable = true
            isTouchable = true
        }
    }

    private val getPopupContainer by lazy {
        FrameLayout(getContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setBackgroundResource(LexiconDrawableIds.biz_words_lexicon_bg_round_ffffff)
            addView(getItemContainer)
        }
    }

    private val getItemContainer by lazy {
        LinearLayout(getContext()).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            populateItems(this)
        }
    }

    /**
     * Filled once by populateItems and empty until the popup is first built, so updateSelection
     * does nothing before the first show.
     */
    private val itemViews = mutableListOf<ShelterSettingItemView>()

    fun getContext(): Context = context

    fun getLabelCount(): Int = labels.size

    private fun getLabel(index: Int): String = labels[index]

    /**
     * Row i gets label i. With three labels, row 0 keeps only its top spacer, row 2 keeps only its
     * bottom spacer, and row 1 keeps neither.
     */
    private fun populateItems(container: ViewGroup) {
        val total = getLabelCount()
        for (i in 0 until total) {
            val isTop = i == 0
            val isBottom = i == total - 1
            val itemView = ShelterSettingItemView(getContext())
            itemView.findViewById<TextView>(ViewIds.tv_text).text = getLabel(i)
            if (!isBottom) itemView.hideBottom()
            if (!isTop) itemView.hideTop()
            itemView.setOnClickListener { onItemClick(i, it) }
            container.addView(itemView)
            itemViews.add(itemView)
        }
        // Highlights the saved type, and through updateSelection writes that same value back to
        // storage.
        updateSelection(SenseHideSettings.getSenseHideType(context))
    }

    /**
     * Persisting happens in updateSelection before the listener runs, so a listener reading
     * SenseHideSettings sees the new value.
     */
    private fun onItemClick(index: Int, view: View) {
        updateSelection(index)
        selectIndex(index)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun notifyListener(index: Int) {
        listener?.onItemSelected(index)
    }

    private fun selectIndex(index: Int) {
        selectedIndex = index
        notifyListener(index)
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener) {
        this.listener = listener
    }

    // Marks the item at index as selected and persists the choice
    fun updateSelection(index: Int) {
        // Returns without change while the rows are not built yet or when the index is above 2.
        if (itemViews.size == 0 || index > 2) return
        itemViews.forEach { view ->
            view.setUnselectedState()
        }
        itemViews[index].markSelected()
        SenseHideSettings.setSenseHideType(context, index)
    }

    private fun setWindowAlpha(alpha: Float) {
        // The cast throws ClassCastException unless the context is a WgActivity. The attributes
        // must be reassigned to the window for the alpha change to take effect.
        val lp: WindowManager.LayoutParams = (context as WgActivity).window.attributes
        lp.alpha = alpha
        (context as WgActivity).window.attributes = lp
    }

    fun show(anchor: View) {
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        // x puts the popup's left edge 132dp in from the screen's right edge; for example, a
        // 1080px screen at density 3 gives 1080 - 396 = 684. y is the anchor's bottom on screen
        // plus the margin6 dimension.
        getPopupWindow.showAtLocation(
            anchor,
            Gravity.START or Gravity.TOP,
            ScreenUtils.getScreenWidth(context) - DensityUtil.dp2px(context, 132),
            location[1] + anchor.measuredHeight + context.resources.getDimensionPixelSize(
                DimenRes.margin6
            )
        )
        setWindowAlpha(0.8f)
        // Each show replaces the dismiss listener. It restores full opacity however the popup
        // closes, including by an outside touch.
        getPopupWindow.setOnDismissListener {
            setWindowAlpha(1.0f)
        }
    }
}
