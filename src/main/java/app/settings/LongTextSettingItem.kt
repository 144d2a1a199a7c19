/*
 * Inflates a settings row meant for long info text, fills in the label and info, shows or hides
 * the divider, and calls the given callback on tap. It matches ClickableSettingItem except for the
 * layout and the fact that infoView cannot be reached from outside.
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
 * info 文字可能较长的设置项。
 * biz_core_layout_settings_item_long_text
 * @see ClickableSettingItem
 */

open class LongTextSettingItem(
    context: Context,
    label: String,
    info: String,
    showDivider: Boolean,
    private val onClickWord: (() -> Unit)?,
) : SettingItem {

    final override val view: View
    private val infoView: TextView

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent, so the container that adds the row supplies the layout
        // params.
        view = inflater.inflate(LayoutRes2.biz_core_layout_settings_item_long_text, null)
        view.findViewById<TextView>(IdRes2.id_setting_tv_label).text = label
        infoView = view.findViewById<TextView>(IdRes2.id_setting_tv_info).also { it.text = info }
        view.findViewById<View>(IdRes2.id_setting_divider).visibility = if (showDivider) View.VISIBLE else View.GONE

        // Registered even without a callback, so taps are still reported to
        // SensorsDataAutoTrackHelper.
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
