/*
 * A FrameLayout list cell whose children slide left to show a row of labelled buttons painted
 * behind them. A horizontal drag moves the children; on release the cell snaps fully open or shut
 * around half the buttons' width. Every move made through moveTo reports to the shared
 * SlideCellController, so opening one cell closes any other open one. A tap on a shown button
 * closes the cell and then runs that button's action. Rounded corners, when set, clip the children
 * and the buttons alike.
 */
package com.solvilix.biz.message.center.helper

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * A list cell whose content slides left, by a drag, to show action buttons drawn behind it. A tap
 * on a shown button runs its action and closes the cell.
 */
class SlideCellLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * One button behind the cell; width and labelSize are in pixels, and the buttons sit left to
     * right in list order.
     */
    class MenuItem(
        val label: String,
        val backgroundColor: Int,
        val width: Float,
        val labelSize: Float,
        val onClick: () -> Unit,
    )

    private var menuItems: List<MenuItem> = emptyList()
    /**
     * How far the children are moved, always from minus the buttons' total width up to 0; 0 means
     * closed.
     */
    private var offset = 0f
    private var downX = 0f
    private var downY = 0f
    /**
     * Offset at the moment the finger went down, so a drag that starts on an open cell carries on
     * from its open position.
     */
    private var downOffset = 0f
    private var dragging = false
    /**
     * The distance a finger may travel before the movement counts as a drag.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Eight values, an x and a y radius for each corner, the layout Path.addRoundRect takes.
     */
    private val radii = FloatArray(8)
    private val clipPath = Path()

    init {
        // A FrameLayout normally skips onDraw; turning that off lets the buttons be painted.
        setWillNotDraw(false)
    }

    /**
     * Total width of all buttons, which is the farthest the cell can open.
     */
    private val menuWidth: Float get() = menuItems.sumOf { it.width.toDouble() }.toFloat()

    fun setMenuItems(items: List<MenuItem>) {
        // The cell is closed afterwards, so the old offset cannot exceed the new buttons' width.
        menuItems = items
        close()
    }

    /** Rounds the cell's corners: top-left, top-right, bottom-right, bottom-left. */
    fun setCornerRadii(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        // Each radius is used for both x and y, so every corner is a circular arc.
        floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
            .copyInto(radii)
        invalidate()
    }

    fun isOpen(): Boolean = offset != 0f

    fun open() = moveTo(-menuWidth)

    fun close() = moveTo(0f)

    private fun moveTo(target: Float) {
        // Clamped, so a target beyond either end stops at fully open or at closed.
        offset = target.coerceIn(-menuWidth, 0f)
        for (i in 0 until childCount) getChildAt(i).translationX = offset
        // The controller is told on every move; opening this cell closes any other that is open.
        if (offset == 0f) SlideCellController.getInstance().onClosed(this)
        else SlideCellController.getInstance().onOpened(this)
        invalidate()
    }

    fun containsScreenPoint(rawX: Float, rawY: Float): Boolean {
        val location = IntArray(2)
        getLocationOnScreen(location)
        // Compares against the cell's on-screen box, so raw screen points from any view's touch
        // events can be checked.
        return rawX >= location[0] && rawX < location[0] + width && rawY >= location[1] && rawY < location[1] + height
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // Each gesture starts afresh: position, start offset and drag state are reset.
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                downOffset = offset
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX
                // A drag begins only once the finger is past the touch slop and has moved more
                // sideways than up or down.
                if (abs(dx) > touchSlop && abs(dx) > abs(event.y - downY)) {
                    dragging = true
                    // Keeps the parent list from taking the gesture and scrolling while the cell
                    // is being dragged.
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        // Takes the touch for a drag, and for any touch to the right of the moved content, where
        // the buttons show; with a width of 1000 and an offset of -300, that is x above 700.
        return dragging || (isOpen() && event.x > width + offset)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // Claiming the down event makes the rest of the gesture come to this cell.
            MotionEvent.ACTION_DOWN -> return true
            MotionEvent.ACTION_MOVE -> if (dragging) {
                val start = downOffset
                // Offset follows the finger from the offset at touch-down; with the buttons 300
                // wide, a cell open at -300 dragged 100 to the right sits at -200.
                offset = (start + event.x - downX).coerceIn(-menuWidth, 0f)
                // The drag moves the children directly and reports to the controller only when the
                // finger is lifted.
                for (i in 0 until childCount) getChildAt(i).translationX = offset
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                if (dragging) {
                    // Snaps around half the buttons' width; with 300, a release at -160 opens the
                    // cell and one at -140 closes it.
                    if (offset < -menuWidth / 2) open() else close()
                } else if (isOpen() && event.x > width + offset) {
                    menuItemAt(event.x)?.let {
                        // The cell closes before the action runs, so the action sees the cell
                        // already shut.
                        close()
                        it.onClick()
                    }
                }
                dragging = false
            }
            MotionEvent.ACTION_CANCEL -> {
                // A gesture taken away mid-drag leaves the cell closed rather than half open.
                if (dragging) close()
                dragging = false
            }
        }
        return true
    }

    private fun menuItemAt(x: Float): MenuItem? {
        // The first button starts at the left edge of the space the content has uncovered.
        var left = width + offset
        for (item in menuItems) {
            if (x >= left && x < left + item.width) return item
            left += item.width
        }
        return null
    }

    override fun draw(canvas: Canvas) {
        clipPath.reset()
        // Clipping the whole draw rounds the corners of the buttons and the children together.
        clipPath.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radii, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(clipPath)
        super.draw(canvas)
        canvas.restore()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A closed cell has no buttons showing, so nothing is painted.
        if (offset == 0f) return
        var left = width + offset
        // The buttons are painted in onDraw, before the children are drawn, so the moved content
        // covers all but the uncovered part.
        for (item in menuItems) {
            paint.color = item.backgroundColor
            canvas.drawRect(left, 0f, left + item.width, height.toFloat(), paint)
            paint.color = android.graphics.Color.WHITE
            paint.textSize = item.labelSize
            paint.textAlign = Paint.Align.CENTER
            val baseline = height / 2f - (paint.descent() + paint.ascent()) / 2f
            canvas.drawText(item.label, left + item.width / 2f, baseline, paint)
            left += item.width
        }
    }
}
