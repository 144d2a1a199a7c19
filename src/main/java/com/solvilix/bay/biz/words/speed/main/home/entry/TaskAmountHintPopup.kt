/*
 * Shows a hint popup matching the anchor's width just above an anchor view, with an optional
 * adjust row. showPopup first dismisses any earlier popup, then inflates and fills the layout. It
 * measures the layout at the anchor's width to learn its height and shifts a drop-down position
 * upward by that amount. It keeps the popup in a field so that dismissPopup can close it. Tapping
 * the adjust row closes the popup, runs the callback and reports the click for tracking.
 */
package com.solvilix.bay.biz.words.speed.main.home.entry

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.bay.biz.words.R

class TaskAmountHintPopup(private val context: Context) {
    private var popupWindow: PopupWindow? = null

    /**
     * Converts with the screen density and truncates toward zero, so 8 dp at density 2.75 gives 22
     * px.
     */
    private fun dpToPx(dp: Float): Int =
        (dp * context.resources.displayMetrics.density).toInt()

    fun dismissPopup() {
        popupWindow?.dismiss()
        popupWindow = null
    }

    fun showPopup(
        anchorView: View,
        hintContent: CharSequence,
        showAdjust: Boolean,
        onAdjustPressed: (() -> Unit)?
    ) {
        dismissPopup()
        // Shows nothing while the anchor has no width, because both the popup width and the exact
        // measure spec come from it.
        if (anchorView.width <= 0) {
            return
        }

        val view = LayoutInflater.from(context).inflate(R.layout.biz_words_layout_task_amount_hint_popup, null)
        val tvHintContent = view.findViewById<TextView>(R.id.tv_hint_content)
        tvHintContent.text = hintContent
        val clickView = view.findViewById<View>(R.id.ll_hint_adjust)
        clickView.visibility = if (showAdjust) View.VISIBLE else View.GONE
        val popupWindow = PopupWindow(view, anchorView.width, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow.isOutsideTouchable = true
        popupWindow.isClippingEnabled = false
        popupWindow.elevation = dpToPx(6f).toFloat()

        clickView.setOnClickListener {
            dismissAndInvoke(popupWindow, onAdjustPressed, it)
        }

        val widthSpec = View.MeasureSpec.makeMeasureSpec(anchorView.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(widthSpec, heightSpec)

        // 弹窗显示在锚点视图上方
        val gap = dpToPx(8f)
        val xOffset = 0
        // Drop-down places the popup below the anchor, so this moves it up past the anchor, the
        // popup and the gap. For example, an anchor of 120 px, a popup of 200 px and a gap of 24
        // px at density 3 give -344.
        val yOffset = -(anchorView.height + view.measuredHeight + gap)
        popupWindow.showAsDropDown(anchorView, xOffset, yOffset, Gravity.START)
        this.popupWindow = popupWindow
    }

    companion object {
        @SensorsDataInstrumented
        private fun dismissAndInvoke(
            popupWindow: PopupWindow,
            onAdjustPressed: (() -> Unit)?,
            v: View
        ) {
            popupWindow.dismiss()
            onAdjustPressed?.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }
}
