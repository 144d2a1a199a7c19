/*
 * Collects the label, info and click callback through chained setters and builds a
 * LongTextSettingItem from them.
 */
package app.settings

import android.content.Context

/**
 * @see LongTextSettingItem
 */
class LongTextSettingItemBuilder(private val context: Context) {
    private var label: String? = null
    private var info: String? = null
    private var showDivider: Boolean = true
    private var onClickItem: (() -> Unit)? = null

    fun setLabel(label: String): LongTextSettingItemBuilder {
        this.label = label
        return this
    }

    fun setInfo(info: String?): LongTextSettingItemBuilder {
        this.info = info
        return this
    }

    fun setOnClick(runClick: (() -> Unit)?): LongTextSettingItemBuilder {
        onClickItem = runClick
        return this
    }

    /**
     * showDivider has no setter, so every built row shows its divider. An unset label or a null
     * info becomes an empty string.
     */
    fun build(): LongTextSettingItem {
        return LongTextSettingItem(
            context,
            label ?: "",
            info ?: "",
            showDivider,
            onClickItem
        )
    }
}
