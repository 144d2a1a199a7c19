/*
 * Draws a one-pixel divider under every visible row: getItemOffsets reserves one pixel below each
 * item, and onDraw fills that strip with the given color beneath the rows.
 */
package com.solvilix.biz.broadcast.detail.components

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A one-pixel line of [color] under each paragraph. */
class ParagraphDecoration(color: Int) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, 1)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // child.bottom is the laid-out edge without translation, so during item animations the
            // line stays at the layout position.
            c.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), child.bottom + 1f, paint)
        }
    }
}
