/*
 * Shows a caller-supplied filter view in a full-width popup just below an anchor view, leaving the
 * labels to subclasses. The container and popup are created lazily on first use, the container
 * wrapping mFilterView. Calling dismiss before any show still builds both objects.
 */
package com.solvilix.bay.biz.words.v2.lexicon.common.filter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.PopupWindow
import app.lexicon.resource.LexiconStyleIds
import density.DensityUtil

abstract class LexiconFilterMenu(val mContext: Context, private val mFilterView: View) {

    private val mFilterPopViewContainer by lazy {
        FrameLayout(mContext).apply {
            this.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            this.addView(mFilterView, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        }
    }

    /**
     * Popup width is MATCH_PARENT and its height is WRAP_CONTENT, so the height follows the filter
     * view's content.
     */
    private val mFilterPopView by lazy {
        PopupWindow(mFilterPopViewContainer, MATCH_PARENT, WRAP_CONTENT).apply {
            this.isOutsideTouchable = true
            this.isTouchable = true
            this.animationStyle = LexiconStyleIds.anim_style
        }
    }

    fun dismiss() {
        mFilterPopView.dismiss()
    }

    private var dismissListener: DismissListener? = null

    fun setDismissListener(listener: DismissListener) {
        this.dismissListener = listener
    }

    /**
     * y is the anchor's screen top plus its measured height plus 6dp. For example, a top of 200px,
     * a height of 100px and a density of 2 give 200 + 100 + 12 = 312. The dismiss hook is
     * re-registered on every show, and it reads dismissListener only when the popup closes, so a
     * listener set later still fires.
     */
    fun showBelow(view: View) {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // 在 view 下方 6dp 处弹出
        mFilterPopView.showAtLocation(view, Gravity.TOP, 0, location[1] + view.measuredHeight + DensityUtil.dp2px(mContext, 6))

        mFilterPopView.setOnDismissListener {
            dismissListener?.onDismiss()
        }
    }

    fun interface DismissListener {
        fun onDismiss()
    }

    abstract fun getLabel(index: Int): String
}
