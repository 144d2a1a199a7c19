/*
 * Wraps an Android PopupWindow that is built lazily from an inflated layout and placed on screen
 * relative to an anchor view. getOrCreateContentView inflates the layout and builds the window,
 * and the view setters act on that content view, so they do nothing until it exists. showAtAnchor
 * creates the window if needed, measures the content, turns the chosen Position and offsets into
 * coordinates and shows it. Any dismissal clears the window reference, so the next call builds a
 * fresh window and inflates a new content view.
 */
package com.solvilix.biz.wg.base.popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.annotation.LayoutRes

/**
 * 弹窗管理工具类
 * 使用 LayoutInflater 加载 XML 布局
 */
class PopupWindowHelperV2(
    private val context: Context,
    @param:LayoutRes private val layoutResId: Int,
    private val width: Int,
    private val height: Int,
    private val focusable: Boolean,
    private val outsideTouchable: Boolean,
    private val backgroundDrawable: ColorDrawable
) {

    /**
     * Null until first creation and again after any dismissal; a null value is what makes the next
     * call rebuild the window.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Survives dismissal, but is replaced by a newly inflated view on the next rebuild, which
     * drops any listeners or backgrounds set on the old one.
     */
    private var contentView: View? = null

    /**
     * 获取或创建内容 View
     * 弹窗未创建时创建内容 View，用于访问内部组件
     */
    fun getOrCreateContentView(): View {
        // Checks the window, not the content view, so after a dismissal the layout is inflated
        // again.
        if (popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(layoutResId, null)
            popupWindow = PopupWindow(
                contentView,
                width,
                height,
                focusable
            ).apply {
                isOutsideTouchable = this@PopupWindowHelperV2.outsideTouchable
                setBackgroundDrawable(backgroundDrawable)
                // Clears the reference on every dismissal, including outside touches, so a later
                // show builds a new window.
                setOnDismissListener { onPopupDismissed() }
            }
        }
        // Non-null here because contentView is assigned whenever the window is created.
        return contentView!!
    }

    /**
     * 设置内容 View 中的组件点击事件
     */
    fun setClickListener(viewId: Int, listener: View.OnClickListener) {
        // Does nothing before getOrCreateContentView has run or if the id is not in the layout.
        contentView?.findViewById<View>(viewId)?.setOnClickListener(listener)
    }

    /**
     * 设置内容 View中的组件背景
     */
    fun setViewBackground(viewId: Int, backgroundResId: Int?) {
        // Null removes the background; otherwise the value is used as a drawable resource id.
        if (backgroundResId == null) {
            contentView?.findViewById<View>(viewId)?.background = null
        } else {
            contentView?.findViewById<View>(viewId)?.setBackgroundResource(backgroundResId)
        }
    }

    /**
     * 设置弹窗销毁时的监听
     */
    fun setOnDismissListener(listener: PopupWindow.OnDismissListener) {
        // Takes the place of the listener set at creation, so onPopupDismissed no longer clears
        // the reference when the window closes.
        popupWindow?.setOnDismissListener(listener)
    }

    /**
     * 设置内容组件是否可见 false 不可见 true可见
     */
    fun setViewVisible(viewId: Int, visible: Boolean) {
        // INVISIBLE keeps the view's space, so the popup's measured size does not change.
        contentView?.findViewById<View>(viewId)?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * 显示弹窗在指定锚点视图的位置
     * @param anchorView 锚点视图
     * @param position 显示位置
     * @param offsetX X 轴偏移量（px）
     * @param offsetY Y 轴偏移量（px）
     */
    fun showAtAnchor(
        anchorView: View,
        position: Position,
        offsetX: Int,
        offsetY: Int
    ) {
        if (popupWindow == null) {
            getOrCreateContentView()
        }

        // Non-null because getOrCreateContentView has just created the window if it was missing.
        val popup = popupWindow!!
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)

        val anchorX = location[0]
        val anchorY = location[1]
        val anchorWidth = anchorView.width
        val anchorHeight = anchorView.height

        // 如果 popup 未测量，先测量（针对宽高为 WRAP_CONTENT 的情况）
        if (contentView != null &&
            (contentView!!.width == 0 || contentView!!.height == 0)
        ) {
            // Runs only while the content has no laid-out size; UNSPECIFIED lets it report its
            // natural size, which then drives placement.
            contentView!!.measure(
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                ),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
        }

        // Falls back to 0, which places the popup as if it had no size.
        val popupWidth = contentView?.measuredWidth ?: 0
        val popupHeight = contentView?.measuredHeight ?: 0

        var x = 0
        var y = 0

        // Example: an anchor at (100, 500) of size 200x80 and a 120x60 popup give ABOVE x = 100 +
        // (200 - 120) / 2 = 140, y = 500 - 60 = 440, then offsets are added.
        when (position) {
            Position.ABOVE -> {
                // 上方居中
                x = anchorX + (anchorWidth - popupWidth) / 2
                y = anchorY - popupHeight
            }

            Position.BELOW -> {
                // 下方居中
                x = anchorX + (anchorWidth - popupWidth) / 2
                y = anchorY + anchorHeight
            }

            Position.LEFT -> {
                // 左侧居中
                x = anchorX - popupWidth
                y = anchorY + (anchorHeight - popupHeight) / 2
            }

            Position.RIGHT -> {
                // 右侧居中
                x = anchorX + anchorWidth
                y = anchorY + (anchorHeight - popupHeight) / 2
            }

            Position.CENTER -> {
                // 锚点中心位置
                x = anchorX + (anchorWidth - popupWidth) / 2
                y = anchorY + (anchorHeight - popupHeight) / 2
            }

            Position.TOP_LEFT -> {
                // 左上角
                x = anchorX
                y = anchorY - popupHeight
            }

            Position.TOP_RIGHT -> {
                // 右上角
                x = anchorX + anchorWidth
                y = anchorY - popupHeight
            }

            Position.BOTTOM_LEFT -> {
                // 左下角
                x = anchorX - popupWidth
                y = anchorY + anchorHeight
            }

            Position.BOTTOM_RIGHT -> {
                // 右下角
                x = anchorX + anchorWidth
                y = anchorY + anchorHeight
            }
        }

        // 应用偏移量并显示
        popup.showAtLocation(
            anchorView,
            Gravity.NO_GRAVITY,
            x + offsetX,
            y + offsetY
        )
    }

    /**
     * Each value selects one formula in showAtAnchor; the centred cases use integer division, so
     * odd differences round toward zero.
     */
    enum class Position {
        ABOVE,      // 上方居中
        BELOW,      // 下方居中
        LEFT,       // 左侧居中
        RIGHT,      // 右侧居中
        CENTER,     // 锚点中心位置
        TOP_LEFT,   // 左上角
        TOP_RIGHT,  // 右上角
        BOTTOM_LEFT,// 左下角
        BOTTOM_RIGHT// 右下角
    }

    /**
     * 关闭弹窗
     */
    fun dismiss() {
        popupWindow?.dismiss()
        // Also cleared here because the dismiss listener may have been replaced.
        popupWindow = null
    }

    /**
     * 弹窗销毁时清除弹窗引用
     */
    private fun onPopupDismissed() {
        popupWindow = null
    }

}
