/*
 * Fits RecyclerView grid items to a column width by counting columns, computing a scale capped at
 * 1, and scaling and centering each item.
 */
package com.solvilix.bay.biz.words.v2.book.helper

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.JvmStatic
import kotlin.math.min

object ItemScaleHelper {

    @JvmStatic
    fun calculateColumns(view: RecyclerView?, columnWidth: Int): Int {
        if (view == null || columnWidth <= 0) return 0
        // Falls back to the measured width before first layout. Example: width 1080 with 20 + 20
        // padding and column 300 gives 1040 / 300 = 3.
        val rawWidth = if (view.width > 0) view.width else view.measuredWidth
        val availableWidth = rawWidth - view.paddingLeft - view.paddingRight
        return if (availableWidth > 0) availableWidth / columnWidth else 0
    }

    @JvmStatic
    fun calculateScale(baseWidth: Int, recommendWidth: Int, spacing: Int): Float {
        if (baseWidth <= 0 || recommendWidth <= 0) return 1f
        val available = (baseWidth - spacing).coerceAtLeast(1)
        return min(1f, available.toFloat() / recommendWidth.toFloat())
    }

    @JvmStatic
    fun applyScale(itemView: View, baseWidth: Int, recommendWidth: Int, recommendHeight: Int, spacing: Int) {
        if (baseWidth <= 0 || recommendWidth <= 0 || recommendHeight <= 0) return
        val scale = calculateScale(baseWidth, recommendWidth, spacing)
        itemView.pivotX = 0f
        itemView.pivotY = 0f
        itemView.scaleX = scale
        itemView.scaleY = scale
        // Example: base 300, spacing 20, recommend 350 and height 400 give scale 280 / 350 = 0.8,
        // translationX (300 - 280) / 2 = 10 and height 320.
        val translationX = (baseWidth - (recommendWidth * scale)) / 2f
        itemView.translationX = translationX.coerceAtLeast(0f)
        // Scaling leaves the layout size unchanged, so the height is set explicitly to match the
        // scaled item.
        val scaledHeight = (recommendHeight * scale).toInt()
        val params: ViewGroup.LayoutParams? = itemView.layoutParams
        if (params != null && params.height != scaledHeight) {
            params.height = scaledHeight
            itemView.layoutParams = params
        }
    }
}
