/*
 * Collects the row's settings through chained setters and passes them to ClickableSettingItem in
 * build. Each build creates a new view.
 */
package app.settings

import android.content.Context

/**
 * @see ClickableSettingItem
 */
class ClickableSettingItemBuilder(private val context: Context) {
    private var label: String? = null
    private var info: String? = null
    private var showDivider = true
    private var onClickWord: (() -> Unit)? = null

    fun setLabel(label: String): ClickableSettingItemBuilder {
        this.label = label
        return this
    }

    fun setInfo(info: String?): ClickableSettingItemBuilder {
        this.info = info
        return this
    }

    fun setShowDivider(showDivider: Boolean): ClickableSettingItemBuilder {
        this.showDivider = showDivider
        return this
    }

    fun setOnClick(runClickWord: (() -> Unit)?): ClickableSettingItemBuilder {
        onClickWord = runClickWord
        return this
    }

    /**
     * An unset label or a null info becomes an empty string, and the divider shows unless it is
     * turned off. A null click callback gives a row without info drawables.
     */
    fun build(): ClickableSettingItem {
        return ClickableSettingItem(
            context,
            label ?: "",
            info ?: "",
            showDivider,
            onClickWord
        )
    }
}
