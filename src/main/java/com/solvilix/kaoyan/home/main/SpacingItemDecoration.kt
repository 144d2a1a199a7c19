/*
 * Sets only the top offset of each RecyclerView child, based on its adapter view type and the type
 * of the item above it. The three spacings are converted once in the constructor through
 * ScreenUtils, so they follow the same design-width scaling as inflated layouts.
 */
package com.solvilix.kaoyan.home.main

import android.app.Activity
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solvilix.kaoyan.home.utils.ScreenUtils

class SpacingItemDecoration(activity: Activity) : RecyclerView.ItemDecoration() {
    private val normalSpacing = ScreenUtils.dpToPx(activity, 16f)
    private val sectionSpacing = ScreenUtils.dpToPx(activity, 20f)
    private val compactSpacing = ScreenUtils.dpToPx(activity, 8f)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return

        val adapter = parent.adapter ?: return
        val viewType = adapter.getItemViewType(position)

        // Branch order matters: a view type 1 item at position 0 still gets sectionSpacing,
        // because that case is tested first.
        when {
            viewType == 1 -> {
                // Section item：更大间距
                outRect.top = sectionSpacing
            }
            position == 0 -> {
                // First item
                outRect.top = 0
            }
            // Reached only for position >= 1, so position - 1 is a valid adapter index.
            adapter.getItemViewType(position - 1) == 1 -> {
                // Product following a section item：更小间距
                outRect.top = compactSpacing
            }
            else -> {
                // Product following another product：普通间距
                outRect.top = normalSpacing
            }
        }
    }
}
