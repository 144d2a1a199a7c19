/*
 * Inflates a settings row with a label, an info text and an optional divider, and runs the given
 * callback when the row is tapped.
 */
package app.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.resources.IdRes2
import app.resources.LayoutRes2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 可点击的设置项
 * biz_core_layout_settings_item_clickable
 */

open class ClickableSettingItem(
    context: Context,
    label: String,
    info: String,
    showDivider: Boolean,
    private val onClickWord: (() -> Unit)?,
) : SettingItem {

    final override val view: View
    val infoView: TextView

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent, so the XML root's layout params are dropped and the container
        // that adds the row supplies its own.
        view = inflater.inflate(LayoutRes2.biz_core_layout_settings_item_clickable, null)
        view.findViewById<TextView>(IdRes2.id_setting_tv_label).text = label
        // Public, so the info text can be updated after construction.
        infoView = view.findViewById<TextView>(IdRes2.id_setting_tv_info)
        infoView.text = info
        view.findViewById<View>(IdRes2.id_setting_divider).visibility = if (showDivider) View.VISIBLE else View.GONE
        // Set even when onClickWord is null, so every tap is still reported to
        // SensorsDataAutoTrackHelper after the callback.
        view.setOnClickListener {
            onClickWord?.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // note: not clickable, remove the drawables next to the info text
        if (onClickWord == null) {
            infoView.setCompoundDrawables(null, null, null, null)
        }
    }

}
