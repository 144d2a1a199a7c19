package com.solvilix.ui.cview.tl

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Makes and binds the view of one tab of a [TabLayout]. */
abstract class TabRenderer<T : TabRenderer.TabItem>(context: Context) {

    abstract fun createView(layoutInflater: LayoutInflater, viewRoot: ViewGroup?): View

    abstract fun bindView(rootView: View, data: T)

    /** One tab: its title, and whether it is the selected one. */
    open class TabItem(val title: String) {
        var selected: Boolean = false
    }
}
