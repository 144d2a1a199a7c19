/*
 * Builds and shows a popup menu below an anchor view with three shelter options: none, hide
 * meaning, and hide word. Views are created lazily on the first popup access: the PopupWindow
 * pulls in its container, the container pulls in the vertical list, and populating the list
 * restores the stored choice from StudySettings. Tapping a row highlights it, stores its index and
 * notifies the listener. Showing dims the host window, and any dismissal restores it.
 */
package com.solvilix.bay.biz.words.v2.study.setting

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.res5.StudyDrawableIds
import app.res5.StudySettings
import app.res5.ViewIds
import app.resources.DimenRes
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity

class SummaryShelterMenu(private val mContext: Context) {
    private var listener: OptionSelectListener? = null

    /**
     * Only set when a row is tapped; the initial highlight comes from StudySettings instead.
     */
    private var selectedIndex = 0
    private val options = listOf(
        "不遮挡",
        "遮挡释义",
        "遮挡单词",
    )

    /**
     * Filled once by populateItems in option order, so each position matches its option index.
     */
    private val itemViews = mutableListOf<SummaryShelterItemView>()

    fun getOptionCount() = options.size
    private fun getOptionText(index: Int) = options[index]

    private fun selectIndex(index: Int) {
        selectedIndex = index
        notifySelected(selectedIndex)
    }

    interface OptionSelectListener {
        fun onOptionSelected(index: Int)
    }

    fun setListener(listener: OptionSelectListener) {
        this.listener = listener
    }

    /**
     * Does nothing when no listener is set; it can be called without changing the highlight.
     */
    fun notifySelected(index: Int) {
        listener?.onOptionSelected(index)
    }

    private fun populateItems(group: ViewGroup) {
        for (index in 0 until getOptionCount()) {
            val itemView = SummaryShelterItemView(mContext)

            itemView.findViewById<TextView>(ViewIds.tv_text).setText(getOptionText(index))
            // Only the last row keeps its bottom spacer and only the first keeps its top one; with
            // three rows, the middle row loses both.
            if (index != getOptionCount() - 1)
                itemView.hideBottomDivider()
            if (index != 0)
                itemView.hideTopDivider()
            // The highlight and stored setting change before the listener hears about the tap.
            itemView.setOnClickListener {
                updateSelection(index)
                selectIndex(index)
            }
            group.addView(itemView)
            itemViews.add(itemView)
        }
        val shelterNew = StudySettings.getShelterNew(mContext)
        // Runs after all rows exist; a stored value above 2 leaves every row unselected.
        updateSelection(shelterNew)

    }

    fun updateSelection(index: Int) {
        // Ignored before the rows are built or when index exceeds 2. Otherwise it clears every
        // row, selects one and persists the index, so restoring also writes the same value back.
        if(itemViews.size==0 || index>2)
        return
        itemViews.forEach { it.setUnselected() }
        itemViews[index].setSelected()
        StudySettings.setShelterNew(mContext, index)
    }

    /**
     * Built on first access, which happens through settingPopViewContainer.
     */
    private val settingView: LinearLayout by lazy {
        val settingView = LinearLayout(mContext)
        settingView.orientation = LinearLayout.VERTICAL
        settingView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        populateItems(settingView)
        settingView
    }

    private val settingPopViewContainer: FrameLayout by lazy {
        val settingPopViewContainer = FrameLayout(mContext)
        settingPopViewContainer.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        settingPopViewContainer.setBackgroundResource(StudyDrawableIds.biz_words_study_bg_round_ffffff)
        settingPopViewContainer.addView(settingView)
        settingPopViewContainer
    }

    private val settingPopView: PopupWindow by lazy {
        val pop = PopupWindow(settingPopViewContainer, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Focusable and outside-touchable, so a tap outside the popup closes it and fires the
        // dismiss listener.
        pop.isFocusable = true
        pop.isOutsideTouchable = true
        pop.isTouchable = true
        pop.setBackgroundDrawable(BitmapDrawable(mContext.resources, null as Bitmap?))
        // Every dismissal, whether through dismiss3 or an outside tap, restores full window
        // opacity.
        pop.setOnDismissListener { setWindowAlpha(1f) }
        pop
    }

    private fun setWindowAlpha(alpha: Float) {
        // mContext must be a WgActivity or the cast throws. The attributes are assigned back so
        // the window applies the new alpha.
        val layoutParams: WindowManager.LayoutParams = (mContext as WgActivity).window.attributes
        layoutParams.alpha = alpha
        (mContext as WgActivity).window.attributes = layoutParams
    }

    /**
     * The first call builds every view. The popup is placed below the anchor, shifted down by the
     * margin6 dimension and start-aligned, and the window dims to 0.2 alpha.
     */
    fun show3(anchor: View) {
        settingPopView.showAsDropDown(anchor, 0, mContext.resources.getDimensionPixelSize(DimenRes.margin6), Gravity.START)
        setWindowAlpha(0.2f)
    }

    fun dismiss3() {
        // Because settingPopView is lazy, calling this before show3 still builds the whole popup.
        settingPopView.dismiss()
    }
}
