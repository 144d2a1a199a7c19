/*
 * Inflates a titled block and adds each item's view to its LinearLayout container in argument
 * order. With no items, only the title shows.
 */
package app.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.resources.IdRes2
import app.resources.LayoutRes2

/**
 * 设置项的 Section 部分，由 title + 多个设置项组成。
 * biz_core_layout_settings_area
 * @see SettingItem
 * @see ToggleSettingItem
 * @see ClickableSettingItem
 */
class SettingSection(context: Context, title: String, vararg settingItems: SettingItem) :
    SettingItem {

    override val view: View

    init {
        val inflater = LayoutInflater.from(context)
        view = inflater.inflate(LayoutRes2.biz_core_layout_settings_area, null)
        view.findViewById<TextView>(IdRes2.tv_title).text = title

        val container = view.findViewById<LinearLayout>(IdRes2.container)
        // A view can have only one parent, so adding an item already placed elsewhere makes
        // addView throw IllegalStateException. Because a section is itself a SettingItem, sections
        // can nest.
        settingItems.forEach { container.addView(it.view) }
    }

}
