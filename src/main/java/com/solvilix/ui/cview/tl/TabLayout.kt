/*
 * Lays out one view per adapter item in a horizontal row, each made and bound by a fresh renderer
 * from the adapter. Renderers are stored in the same order as the child views, so index i of both
 * belongs to item i. Selecting a position sets every item's selected flag, re-binds each view and
 * then notifies the listeners. The row is built only in setAdapter, so new adapter data needs
 * setAdapter again.
 */
package com.solvilix.ui.cview.tl

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

/**
 * A row of tabs drawn by a [TabAdapter]'s renderer. A click, or [setCurrentItem], selects a tab,
 * re-binds every tab and tells the listeners which position was selected.
 */
class TabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    fun interface OnTabSelectedListener {
        fun onTabSelected(tab: TabLayout, position: Int, selected: Boolean)
    }

    private var adapter: TabAdapter? = null
    private val renderers = mutableListOf<TabRenderer<TabRenderer.TabItem>>()
    private val listeners = mutableListOf<OnTabSelectedListener>()

    init {
        orientation = HORIZONTAL
    }

    fun setAdapter(adapter: TabAdapter) {
        this.adapter = adapter
        removeAllViews()
        renderers.clear()
        val inflater = LayoutInflater.from(context)
        adapter.items.forEachIndexed { position, item ->
            val renderer = adapter.createRenderer()
            val view = renderer.createView(inflater, this)
            // Each click listener captures its own position, so a click selects that tab just as
            // setCurrentItem does.
            view.setOnClickListener { setCurrentItem(position) }
            addView(view)
            renderers.add(renderer)
            renderer.bindView(view, item)
        }
    }

    fun addOnTabSelectedListener(listener: OnTabSelectedListener?) {
        if (listener != null) listeners.add(listener)
    }

    fun removeOnTabSelectedListener(listener: OnTabSelectedListener?) {
        listeners.remove(listener)
    }

    fun setCurrentItem(position: Int) {
        val items = adapter?.items ?: return
        // A missing adapter or an out-of-range position is ignored, and no listener is called.
        if (position !in items.indices) return
        items.forEachIndexed { index, item ->
            item.selected = index == position
            renderers.getOrNull(index)?.bindView(getChildAt(index), item)
        }
        // The listener list is copied first, so a callback can add or remove listeners. Every call
        // passes selected as true, even when the tab was already selected.
        listeners.toList().forEach { it.onTabSelected(this, position, true) }
    }
}
