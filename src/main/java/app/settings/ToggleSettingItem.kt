/*
 * Inflates a settings row with a label, a SwitchCompat and an optional divider, and forwards each
 * change of the switch to onCheckedChange.
 */
package app.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.resources.IdRes2
import app.resources.LayoutRes2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 带开关的设置项(SwitchCompat)
 * biz_core_layout_settings_item_toggle
 * @see ToggleSettingItemBuilder
 * @see SettingSection
 */
class ToggleSettingItem(
    context: Context,
    label: String,
    checked: Boolean,
    showDivider: Boolean,
    private var onCheckedChange: ((Boolean) -> Unit)?
) : SettingItem {

    override val view: View
    private val switchView: SwitchCompat

    init {
        val inflater = LayoutInflater.from(context)
        view = inflater.inflate(LayoutRes2.biz_core_layout_settings_item_toggle, null)
        view.findViewById<TextView>(IdRes2.id_setting_tv_label).text = label
        switchView = view.findViewById(IdRes2.id_setting_switch)
        view.findViewById<View>(IdRes2.id_setting_divider).visibility = if (showDivider) View.VISIBLE else View.GONE
        // Clearing the listener before setting the initial state keeps that state from firing
        // onCheckedChange or the click tracking. The listener is attached only afterwards.
        switchView.setOnCheckedChangeListener(null)
        switchView.isChecked = checked
        // Example: built with checked = true, the row shows the switch on without calling back. A
        // tap then calls onCheckedChange(false) and reports the switch view to
        // SensorsDataAutoTrackHelper.
        switchView.setOnCheckedChangeListener { buttonView, isChecked ->
            onCheckedChange?.invoke(isChecked)
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
    }
}
