/*
 * Collects the label, initial checked state and change callback through chained setters and builds
 * a ToggleSettingItem.
 */
package app.settings

import android.content.Context

/**
 * This builder can build ToggleSettingItem
 * @see ToggleSettingItem
 */
class ToggleSettingItemBuilder(private val context: Context) {
    private var label: String? = null
    private var checked: Boolean = false
    private var showDivider: Boolean = true
    private var onCheckedChange: ((Boolean) -> Unit)? = null

    fun setLabel(label: String): ToggleSettingItemBuilder {
        this.label = label
        return this
    }

    fun setChecked(checked: Boolean): ToggleSettingItemBuilder {
        this.checked = checked
        return this
    }

    fun setOnCheckedChange(onCheckedChange: ((Boolean) -> Unit)?): ToggleSettingItemBuilder {
        this.onCheckedChange = onCheckedChange
        return this
    }

    /**
     * Defaults are an empty label and an unchecked switch. showDivider has no setter, so each
     * built row shows its divider.
     */
    fun build(): ToggleSettingItem {
        return ToggleSettingItem(
            context,
            label ?: "",
            checked,
            showDivider,
            onCheckedChange
        )
    }
}
