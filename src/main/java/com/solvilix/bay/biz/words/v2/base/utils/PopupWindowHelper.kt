/*
 * Builds one PopupWindow from a layout resource and places it next to an anchor view, with an
 * optional dimming overlay added over the hosting activity's decor view. getContentView inflates
 * the layout and creates the window on first use. The setters then edit that inflated view. show
 * works out screen coordinates from the anchor's location, the measured content size and a
 * Position, then adds the overlay and shows the window. The window's dismiss listener is the only
 * place that removes the overlay and forgets the window, so the next getContentView or show
 * inflates a fresh view.
 */
package com.solvilix.bay.biz.words.v2.base.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes

class PopupWindowHelper(
    private val context: Context,
    @LayoutRes private val layoutRes: Int,
    private val width: Int,
    private val height: Int,
    private val focusable: Boolean,
    private val outsideTouchable: Boolean,
    private val backgroundDrawable: ColorDrawable,
    private val dimBackground: Boolean,
    @param:ColorInt private val overlayColor: Int
) {

    private var popupWindow: PopupWindow? = null
    private var contentView: View? = null
    private var overlayView: View? = null

    /**
     * Does nothing when dimming is off or no Activity can be found behind the context. The overlay
     * fills the decor view and dismisses the popup when tapped.
     */
    private fun addOverlay() {
        if (!dimBackground) {
            return
        }

        val activity = findActivity() ?: return
        val root = activity.window.decorView as? ViewGroup ?: return

        // Removes an overlay left from an earlier show so that repeated show calls do not stack
        // dimming layers.
        removeOverlay()

        overlayView = View(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            setBackgroundColor(overlayColor)
            setOnClickListener {
                dismiss()
            }
        }

        root.addView(overlayView)
    }

    /**
     * Unwraps ContextWrapper layers until it reaches an Activity. Returns null for a plain
     * application or service context, which turns the overlay off.
     */
    private fun findActivity(): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    /**
     * Only clears overlayView once it has actually been removed. If the Activity can no longer be
     * found, the field keeps its old value.
     */
    private fun removeOverlay() {
        overlayView?.let { overlay ->
            val activity = findActivity() ?: return
            val root = activity.window.decorView as? ViewGroup ?: return
            root.removeView(overlay)
            overlayView = null
        }
    }

    /**
     * The overlay is not removed here directly; PopupWindow.dismiss fires the listener set in
     * getContentView, which removes it.
     */
    fun dismiss() {
        popupWindow?.dismiss()
        popupWindow = null
    }

    /**
     * Reuses the existing window while one exists. After a dismiss, popupWindow is null, so this
     * inflates a new view and replaces contentView, and edits made to the old view are lost.
     */
    fun getContentView(): View {
        if (popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(layoutRes, null)
            popupWindow = PopupWindow(contentView, width, height, focusable).apply {
                isOutsideTouchable = outsideTouchable
                setBackgroundDrawable(backgroundDrawable)
                // Runs for dismiss() and for outside touches when outsideTouchable is set, so both
                // paths clear the overlay and the window.
                setOnDismissListener {
                    removeOverlay()
                    popupWindow = null
                }
            }
        }
        return contentView!!
    }

    /**
     * Like the next two setters, this edits only the current contentView and does nothing before
     * the first getContentView. Call the setters after getContentView and before show, and inflate
     * again after a dismiss.
     */
    fun setImageResource(viewId: Int, drawableRes: Int) {
        contentView?.findViewById<ImageView>(viewId)?.setImageResource(drawableRes)
    }

    fun setViewClickListener(viewId: Int, listener: View.OnClickListener) {
        contentView?.findViewById<View>(viewId)?.setOnClickListener(listener)
    }

    fun setText(viewId: Int, content: String) {
        contentView?.findViewById<TextView>(viewId)?.text = content
    }

    fun show(
        anchorView: View,
        position: Position = Position.BOTTOM_LEFT,
        xOffset: Int = 0,
        yOffset: Int = 0
    ) {
        // Creates the window on demand, so show works without an earlier getContentView call.
        val popup = popupWindow ?: run {
            getContentView()
            popupWindow!!
        }

        // 计算anchorView在屏幕的位置
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        val anchorX = location[0]
        val anchorY = location[1]
        val anchorWidth = anchorView.width
        val anchorHeight = anchorView.height

        // 测量popupWindow内容宽高，保证宽高有数据（弹窗内容布局尺寸是wrap_content，则measure后才有正确宽高）
        contentView?.let {
            // A zero size means the view has not been laid out yet. Measuring with UNSPECIFIED
            // makes wrap_content layouts report their natural size.
            if (it.width == 0 || it.height == 0) {
                it.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
            }
        }

        val popupWidth = contentView?.measuredWidth ?: 0
        val popupHeight = contentView?.measuredHeight ?: 0

        // 初始popup的最终坐标
        var x = 0
        var y = 0

        // anchorView坐标通过getLocationOnScreen得到的是左上角的位置
        when (position) {
            // Example: anchor at (100,500), 200x50, popup 120x80 gives x = 100 + (200-120)/2 = 140
            // and y = 500-80 = 420. A popup wider than the anchor gives a negative
            // half-difference, which Kotlin integer division truncates toward zero.
            Position.ABOVE -> {
                // popup中心与anchorView中心水平对齐，popup底部对齐anchorView的顶部
                x = anchorX + (anchorWidth - popupWidth) / 2
                y = anchorY - popupHeight
            }

            Position.BELOW -> {
                // popup中心与anchorView中心水平对齐，popup顶部对齐anchorView的底部
                x = anchorX + (anchorWidth - popupWidth) / 2
                y = anchorY + anchorHeight
            }

            Position.LEFT -> {
                // popup右边缘紧贴anchorView左边缘，垂直居中
                x = anchorX - popupWidth
                y = anchorY + (anchorHeight - popupHeight) / 2
            }

            Position.RIGHT -> {
                // popup左边缘紧贴anchorView右边缘，垂直居中
                x = anchorX + anchorWidth
                y = anchorY + (anchorHeight - popupHeight) / 2
            }

            Position.CENTER -> {
                // popup居中对齐anchorView中心
                x = anchorX + (anchorWidth - popupWidth) / 2
                y = anchorY + (anchorHeight - popupHeight) / 2
            }

            Position.TOP_LEFT -> {
                // popup的左边缘与anchorView的左边缘对齐，垂直方向底部对齐anchorView的顶部
                x = anchorX
                y = anchorY - popupHeight
            }

            Position.TOP_RIGHT -> {
                // popup的左边缘紧贴anchorView的右边缘，垂直方向底部对齐anchorView的顶部
                x = anchorX + anchorWidth
                y = anchorY - popupHeight
            }

            // This is the default Position. With the anchor at x=100 and a popup 120 wide, x =
            // -20, so the popup can start off the left edge of the screen.
            Position.BOTTOM_LEFT -> {
                // popup的右边缘紧贴anchorView的左边缘，垂直方向顶部对齐anchorView的底部
                x = anchorX - popupWidth
                y = anchorY + anchorHeight
            }

            Position.BOTTOM_RIGHT -> {
                // popup的左边缘紧贴anchorView的右边缘，垂直方向顶部对齐anchorView的底部
                x = anchorX + anchorWidth
                y = anchorY + anchorHeight
            }

            // Unlike BOTTOM_LEFT, the popup's left edge lines up with the anchor's left edge, so
            // with the anchor at (100,500) and height 50 the popup lands at (100,550).
            Position.LEFT_BOTTOM -> {
                // popup顶部对齐anchorView底部，且popup左边缘对齐anchorView左边缘
                x = anchorX
                y = anchorY + anchorHeight
            }
        }

        // 加上外部偏移量
        x += xOffset
        // Offsets are added after placement, so they shift the result in screen pixels whatever
        // the Position. The overlay is then added to the activity's window before the popup's own
        // window is shown above it.
        y += yOffset

        // 显示背景遮罩
        addOverlay()

        // 最后显示popupWindow，x,y为屏幕绝对坐标
        popup.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y)


    }

    /**
     * Each value selects one branch of the coordinate calculation in show.
     */
    enum class Position {
        ABOVE, BELOW, LEFT, RIGHT, CENTER,
        TOP_LEFT, TOP_RIGHT,
        BOTTOM_LEFT, BOTTOM_RIGHT, LEFT_BOTTOM
    }
}
