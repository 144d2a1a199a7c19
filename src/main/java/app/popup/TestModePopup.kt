/*
 * Shows a small popup placed next to a given view and keeps a test mode value in preferences. The
 * popup is built on the first showAt call and reused after that. Each show measures the content,
 * places it from the anchor's screen position and sends one click tracking event. The companion
 * reads and writes the stored mode, which defaults to 1 when none was saved.
 */
package app.popup

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import tracking.analytics.Tracker
import prefs.PrefsHelper
import app.resources.DimenRes
import app.ui.WordsTestLayoutIds

class TestModePopup(
    private val context: Context
) {

    private fun initPopup() {
        val view = LayoutInflater.from(context)
            .inflate(WordsTestLayoutIds.biz_words_test_change_mode_popup, null)
        popupWindow = PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        popupWindow!!.isOutsideTouchable = true
        popupWindow!!.isTouchable = true
    }

    private var popupWindow: PopupWindow? = null

    private fun trackExchangeClick() {
        Tracker.getDefault().newEvent("wordsapp_WordsTestHomepage_ExchangeiconClick").send()
    }

    fun showAt(targetView: View) {
        if (popupWindow == null)
            initPopup()
        val position = IntArray(2)
        targetView.getLocationOnScreen(position)
        val anchorWidth = targetView.width
        // The content is measured first because the popup has not been laid out yet, and its width
        // is needed to place it.
        popupWindow!!.contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // Example: an anchor at x 500 with width 40 and a popup width of 200 puts the popup at 500
        // - 160 = 340, so its right edge lines up with the anchor's at 540 before the fixed offset
        // is added.
        val popupWidth = popupWindow!!.contentView.measuredWidth

        // Right-align the popup with the anchor, shifted by small fixed offsets
        popupWindow!!.showAtLocation(
            targetView,
            Gravity.TOP or Gravity.START,
            position[0] - (popupWidth - anchorWidth) + context.resources.getDimensionPixelSize(DimenRes.width4),
            position[1] + context.resources.getDimensionPixelSize(DimenRes.width10)
        )
        trackExchangeClick()
    }

    companion object {
        fun getTestMode(context: Context): Int = PrefsHelper.getInt(context, "test_mode", 1)

        fun setTestMode(context: Context, mode: Int) {
            PrefsHelper.putInt(context, "test_mode", mode)
        }
    }
}
