package com.solvilix.ui.cview.tl

import android.content.Context

/** The tabs of a [TabLayout] and the renderer that draws each of them. */
abstract class TabAdapter(protected val context: Context) {

    var items: List<TabRenderer.TabItem> = emptyList()
        private set

    fun setData(data: List<TabRenderer.TabItem>) {
        items = data
    }

    abstract fun createRenderer(): TabRenderer<TabRenderer.TabItem>

    class TabItem(title: String) : TabRenderer.TabItem(title)
}
