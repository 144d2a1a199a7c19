/*
 * Lays out word cells in a grid with a settable column count and a fixed row height, plus
 * full-width banner children marked with cellIndex -1. Each measure and layout pass asks
 * CellLayoutCalculator for a plan built from the children's cellIndex values, the cleared set, the
 * banner position and the column count. onMeasure takes its row count to size the view, and
 * onLayout takes its per-cell visual slots to place children. animateClearedCells records
 * positions, triggers a reflow, then slides each remaining cell from its old spot to its new one.
 * The cleared set persists across passes until setClearedCells or clearCells changes it.
 */
package com.solvilix.bay.biz.words.v2.test.v2.content.link.game.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator

import ui.grid.CellLayoutCalculator
import ui.grid.LayoutMath

/**
 * 连线游戏的单词墙：child 按列数排成网格，cellIndex 为 -1 的 child 是占整行的 banner。
 *
 * 已消除的 cell 交给 CellLayoutCalculator 重新排布（reflow），ViewGroup 高度按排布后的行数加 banner 高度计算。
 */
class LinkGameWallLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    /**
     * Every grid row is this tall whatever its children measure: 344 px at a density of 2.
     */
    private val cellHeight: Int = (172f * density).toInt()
    private val cellSpacing: Int = (20f * density).toInt()

    var columns: Int = 4
        set(value) {
            // Setting the same count again skips the relayout.
            if (field == value) return
            field = value
            requestLayout()
        }

    /**
     * Shared by computePlan in both onMeasure and onLayout, so any change takes effect at the next
     * layout pass.
     */
    private val clearedCells: MutableSet<Int> = mutableSetOf()

    /** banner 所在的格子位置，cellIndex 不小于它的 cell 向下偏移 banner 高度。null = 没有 banner。 */
    var bannerCellIndex: Int? = null
        set(value) {
            // Unlike columns, this setter requests a layout even when the value is unchanged.
            field = value
            requestLayout()
        }

    /** banner child 测量出的高度。 */
    private var fullRowHeight: Int = 0

    init {
        // Lets children draw outside their own bounds and the padding, for example while a cell is
        // translated during the overshoot slide.
        clipChildren = false
        clipToPadding = false
    }

    /**
     * Gives the width passed to LayoutMath.coerceSpan together with the cell spacing. It is used
     * both as a cell's maximum measured width and as the span for horizontal offset clamping.
     */
    private fun adjustWidth(width: Int): Int = LayoutMath.coerceSpan(width, cellSpacing)

    override fun generateDefaultLayoutParams(): LayoutParams =
        CellLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, -1)

    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is CellLayoutParams

    /**
     * 标记一批 cellIndex 为已消除并触发 reflow，剩余 child 从原位置到新位置播一段过渡动画，
     * 用 Overshoot 弹性收尾，durationMs 后回调 onEnd。
     */
    fun animateClearedCells(indices: Set<Int>, durationMs: Long, onEnd: () -> Unit) {
        // Records each cell's pre-reflow left/top, keyed by cellIndex; banners are skipped.
        val snapshot = mutableMapOf<Int, Pair<Int, Int>>()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val lp = child.layoutParams as? CellLayoutParams ?: continue
            val idx = lp.cellIndex
            if (idx == -1) continue
            snapshot[idx] = child.left to child.top
        }
        clearedCells.addAll(indices)
        requestLayout()
        // The deferred block reads child.left/top as the new target positions, so it relies on the
        // requested relayout having already moved the children.
        post {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                val lp = child.layoutParams as? CellLayoutParams ?: continue
                val idx = lp.cellIndex
                if (idx == -1) continue
                // Cleared cells get no slide; only the remaining cells animate.
                if (clearedCells.contains(idx)) continue
                // Cells with no snapshot, such as ones added after the call, are left where they
                // are.
                val oldPos = snapshot[idx] ?: continue
                val targetLeft = child.left
                val targetTop = child.top
                child.animate().cancel()
                // The offset puts the child back where it was drawn before: an old left of 300 and
                // a new left of 0 give translationX 300, which then animates to 0.
                child.translationX = (oldPos.first - targetLeft).toFloat()
                child.translationY = (oldPos.second - targetTop).toFloat()
                child.animate()
                    .setStartDelay(0)
                    .translationX(0f)
                    .translationY(0f)
                    .setDuration(durationMs)
                    .setInterpolator(OvershootInterpolator(0.55f))
                    .withLayer()
                    .start()
            }
            // onEnd is timed by a delay rather than by animator callbacks, so it runs once after
            // durationMs even when no child was animated.
            postDelayed({ onEnd() }, durationMs)
        }
    }

    /**
     * Replaces the whole cleared set and relayouts at once, with no animation.
     */
    fun setClearedCells(indices: Set<Int>) {
        clearedCells.clear()
        clearedCells.addAll(indices)
        requestLayout()
    }

    fun clearCells() {
        // No layout is requested here, so the emptied set only takes effect at the next layout
        // pass.
        clearedCells.clear()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = MeasureSpec.getSize(widthMeasureSpec)
        val innerW = w - paddingLeft - paddingRight
        // Integer division: an inner width of 1000 with 3 columns gives 333 px cells, and the
        // remaining pixel is left unused.
        val cellWidth = innerW / columns
        var fullRowH = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val lp = child.layoutParams as CellLayoutParams
            if (lp.cellIndex == -1) {
                // banner 占满整行宽度，高度不限
                child.measure(
                    MeasureSpec.makeMeasureSpec(innerW, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                )
                // Only one banner height is kept; with several visible banners the last one
                // measured wins, and with none it stays 0.
                fullRowH = child.measuredHeight
            } else {
                // Cells are measured AT_MOST, so they can be smaller than their slot; onLayout
                // centres them within it.
                child.measure(
                    MeasureSpec.makeMeasureSpec(adjustWidth(cellWidth), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.AT_MOST),
                )
            }
        }
        fullRowHeight = fullRowH
        // 高度按 reflow 后的行数算，banner 占一整行 = +fullRowHeight。
        val plan = computePlan()
        val rows = plan.rowCount
        // At a density of 2, three rows plus a 100 px banner give 3 × 344 + 100 = 1132 px, plus
        // padding. The banner height is added whenever a visible banner child exists, even if
        // bannerCellIndex is null.
        val h = paddingTop + rows * cellHeight + fullRowHeight + paddingBottom
        setMeasuredDimension(w, h)
    }

    /** 给当前 child 列表算一遍 reflow：每个活跃 cellIndex → visualIndex，加 rowCount。 */
    private fun computePlan(): CellLayoutCalculator.Layout {
        // Unlike the measure loop, this collects cellIndex values from children of any visibility.
        val activeIndices = mutableListOf<Int>()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val lp = child.layoutParams as? CellLayoutParams ?: continue
            if (lp.cellIndex != -1) activeIndices.add(lp.cellIndex)
        }
        return CellLayoutCalculator.buildLayout(activeIndices, clearedCells, bannerCellIndex, columns)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val cellWidth = (width - paddingLeft - paddingRight) / columns
        val bannerCell = bannerCellIndex
        val plan = computePlan()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val lp = child.layoutParams as CellLayoutParams
            if (lp.cellIndex == -1) {
                // banner：放在 (bannerVisualIndex / columns) 这一行，占整行
                val visualRow = (plan.bannerVisualIndex ?: 0) / columns
                val childTop = paddingTop + visualRow * cellHeight
                child.layout(
                    paddingLeft,
                    childTop,
                    paddingLeft + child.measuredWidth,
                    childTop + child.measuredHeight,
                )
                continue
            }
            // Cells missing from the plan are not laid out again and keep whatever bounds they
            // last had.
            val visualIdx = plan.visualIndexByCell[lp.cellIndex] ?: continue
            val row = visualIdx / columns
            val col = visualIdx % columns
            // The shift depends on cellIndex, not the visual slot: every cell whose index is at or
            // after bannerCellIndex moves down by the banner height.
            val isAfterFull = bannerCell != null && lp.cellIndex >= bannerCell
            val bannerOffsetY = if (isAfterFull) fullRowHeight else 0
            val cellLeft = paddingLeft + col * cellWidth
            val cellTop = paddingTop + row * cellHeight + bannerOffsetY
            val xOffset = LayoutMath.clampOffset(adjustWidth(cellWidth), child.measuredWidth, lp.horizontalAlign)
            val yOffset = LayoutMath.clampOffset(cellHeight, child.measuredHeight, lp.verticalAlign)
            // The child is centred in its slot, then moved by the clamped alignment offset. A 250
            // px slot with a 200 px child and zero offset gives childLeft = cellLeft + 25.
            val centerX = cellLeft + cellWidth / 2f + xOffset
            val centerY = cellTop + cellHeight / 2f + yOffset
            val childLeft = (centerX - child.measuredWidth / 2f).toInt()
            val childTop = (centerY - child.measuredHeight / 2f).toInt()
            child.layout(childLeft, childTop, childLeft + child.measuredWidth, childTop + child.measuredHeight)
        }
    }

    /**
     * cellIndex -1 marks a banner; the align values feed LayoutMath.clampOffset. Children added
     * without explicit params get the default params, which make them banners.
     */
    class CellLayoutParams(
        width: Int,
        height: Int,
        val cellIndex: Int,
        val horizontalAlign: Float = 0f,
        val verticalAlign: Float = 0f,
    ) : ViewGroup.LayoutParams(width, height) {
        companion object
    }

    companion object
}
