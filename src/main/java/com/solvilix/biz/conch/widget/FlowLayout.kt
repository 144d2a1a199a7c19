/*
 * Arranges visible children left to right and wraps to a new row when the next child would pass
 * the available width. onMeasure walks the children to find the widest row and the summed row
 * heights. onLayout walks them again in the same order with the same wrap test to place them. Both
 * passes read the two spacing fields, and the setters change those fields before asking for a new
 * layout. GONE children take no space in either pass.
 */
package com.solvilix.biz.conch.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

open class FlowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {
    /**
     * Gap in pixels after each child in a row and between rows; the default 8 is raw pixels, not
     * dp.
     */
    private var horizontalSpacing = 8

    private var verticalSpacing = 8

    fun setHorizontalSpacing(horizontalSpacing: Int) {
        this.horizontalSpacing = horizontalSpacing
        requestLayout()
    }

    fun setVerticalSpacing(verticalSpacing: Int) {
        this.verticalSpacing = verticalSpacing
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = MeasureSpec.getSize(widthMeasureSpec)
        // With no width limit, rows never wrap, so every child lands on one row.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = Integer.MAX_VALUE
        }
        val childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST)
        val childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)

        var accumulatedWidth = 0
        var accumulatedHeight = 0
        var currentWidth = 0
        var currentHeight = 0

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight
            // currentWidth already includes the previous child's trailing spacing. Example: width
            // 100, spacing 8 and three 40px children give 48, then 96. Then 96+40 > 100 wraps,
            // records a row width of 96-8 = 88 and starts the next row at 48.
            if (currentWidth + childWidth > width) {
                accumulatedHeight += currentHeight + verticalSpacing
                accumulatedWidth = accumulatedWidth.coerceAtLeast(currentWidth - horizontalSpacing)
                currentHeight = childHeight
                currentWidth = childWidth + horizontalSpacing
            } else {
                currentWidth += childWidth + horizontalSpacing
                currentHeight = currentHeight.coerceAtLeast(childHeight)
            }
        }
        // Closes the last row, which the loop never wraps past; its height gets no trailing
        // vertical spacing.
        accumulatedWidth = accumulatedWidth.coerceAtLeast(currentWidth - horizontalSpacing)
        accumulatedHeight += currentHeight

        val selfWidth = resolveSize(accumulatedWidth, widthMeasureSpec)
        val selfHeight = resolveSize(accumulatedHeight, heightMeasureSpec)
        setMeasuredDimension(selfWidth, selfHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = r - l

        var originX = 0
        var originY = 0

        var currentHeight = 0

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight

            // Uses the same wrap rule as onMeasure, so the rows here match the measured size;
            // coordinates start at 0,0 in this view.
            if (originX + childWidth > width) {
                originY += currentHeight + verticalSpacing
                originX = 0
                currentHeight = 0
            }

            val childLeft = originX
            val childTop = originY
            val childRight = childLeft + childWidth
            val childBottom = childTop + childHeight
            child.layout(childLeft, childTop, childRight, childBottom)

            originX += childWidth + horizontalSpacing
            currentHeight = currentHeight.coerceAtLeast(childHeight)
        }
    }
}
