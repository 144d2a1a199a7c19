/*
 * Builds the rows of the word-settings dialog and maps a chosen row's label back to a setting
 * value. Each *Items function takes the current label and one shared click callback. It returns a
 * fixed list of render Data objects, and a row is marked selected only when its label equals
 * selectItem exactly. The matching audioTypeOf, is… or …IndexOf function turns a label back into
 * an enum, flag or index, and any unknown label falls to a default. The labels are the only link
 * between both sides, so a label must be edited in both places together. The switch rows instead
 * read night-mode state from NightModeManager and ThemeUtils.
 */
package com.solvilix.bay.biz.words.v2.setting.dialog

import com.solvilix.bay.biz.words.v2.setting.dialog.render.ImageSwitchSettingRender
import com.solvilix.bay.biz.words.v2.setting.dialog.render.RadioSettingRender
import com.solvilix.bay.biz.words.v2.setting.dialog.render.SwitchSettingRender
import com.solvilix.biz.common.constant.AudioType
import com.solvilix.biz.common.utils.ThemeUtils
import app.nightmode.NightModeManager
import app.res3.WordsSettingIds

/**
 * Empty or unknown content falls back to AudioType.US, the same result as "美音".
 */
internal fun audioTypeOf(content: String): AudioType = when {
    content == "美音" -> AudioType.US
    content == "英音" -> AudioType.UK
    else -> AudioType.US
}

internal fun audioRadioItems(
    selectItem: String,
    itemClick: (RadioSettingRender.Data) -> Unit
): List<RadioSettingRender.Data> {
    // If selectItem matches neither label, no row is selected. A match selects exactly one row.
    return listOf(
        RadioSettingRender.Data("美音", selectItem == "美音", itemClick),
        RadioSettingRender.Data("英音", selectItem == "英音", itemClick)
    )
}

internal fun bilingualRadioItems(
    selectItem: String,
    itemClick: (RadioSettingRender.Data) -> Unit
): List<RadioSettingRender.Data> {
    return listOf(
        RadioSettingRender.Data("中英双解", selectItem == "中英双解", itemClick),
        RadioSettingRender.Data("英解", selectItem == "英解", itemClick)
    )
}

/**
 * Only the exact text "中英双解" yields true. "英解" and anything else yield false.
 */
internal fun isBilingual(content: String): Boolean {
    return when {
        content == "中英双解" -> true
        content == "英解" -> false
        else -> false
    }
}

internal fun fontItems(
    selectItem: String,
    itemClick: (ImageSwitchSettingRender.Data) -> Unit
): List<ImageSwitchSettingRender.Data> {
    return listOf(
        ImageSwitchSettingRender.Data("试卷字体", WordsSettingIds.biz_words_setting_ex_font, selectItem == "试卷字体", itemClick),
        ImageSwitchSettingRender.Data("默认字体", WordsSettingIds.biz_words_setting_normal_font, selectItem == "默认字体", itemClick)
    )
}

/**
 * The index follows this mapping, not row order in fontItems, where "试卷字体" comes first. For
 * example, "试卷字体" gives 1, and unknown text gives 0 like "默认字体".
 */
internal fun fontIndexOf(content: String): Int = when {
    content == "默认字体" -> 0
    content == "试卷字体" -> 1
    else -> 0
}

internal fun homeModeItems(
    selectItem: String,
    itemClick: (ImageSwitchSettingRender.Data) -> Unit
): List<ImageSwitchSettingRender.Data> {
    return listOf(
        ImageSwitchSettingRender.Data("通用模式", WordsSettingIds.biz_words_setting_normal_home, selectItem == "通用模式", itemClick),
        ImageSwitchSettingRender.Data("考研模式", WordsSettingIds.biz_words_setting_pg_home, selectItem == "考研模式", itemClick)
    )
}

/**
 * "通用模式" and any unknown text give 0, and "考研模式" gives 1.
 */
internal fun homeModeIndexOf(content: String): Int = when {
    content == "通用模式" -> 0
    content == "考研模式" -> 1
    else -> 0
}

internal fun buttonModeItems(
    selectItem: String,
    itemClick: (ImageSwitchSettingRender.Data) -> Unit
): List<ImageSwitchSettingRender.Data> {
    return listOf(
        ImageSwitchSettingRender.Data("单手模式", WordsSettingIds.biz_words_setting_single_btn_mode, selectItem == "单手模式", itemClick),
        ImageSwitchSettingRender.Data("双手模式", WordsSettingIds.biz_words_setting_double_btn_mode, selectItem == "双手模式", itemClick)
    )
}

/**
 * Only "单手模式" is true, so unknown text counts as two-handed.
 */
internal fun isSingleButtonMode(content: String): Boolean {
    return when {
        content == "单手模式" -> true
        content == "双手模式" -> false
        else -> false
    }
}

internal fun switchItems(
    selectItem: String,
    itemClick: (SwitchSettingRender.Data, Boolean) -> Unit
): List<SwitchSettingRender.Data> {
    // Both checked states are read once, when the list is built, so the rows show current state
    // only after the list is rebuilt. Both rows pass isEnabled = true.
    val isFollowSystem = NightModeManager.isFollowingSystem()
    val isDarkMode = ThemeUtils.isNightMode()
    return listOf(
        SwitchSettingRender.Data(
            "跟随系统",
            "开启后跟随系统设置同步切换深/浅模式",
            isFollowSystem,
            true,
            itemClick
        ),
        SwitchSettingRender.Data("夜间模式", "", isDarkMode, true, itemClick)
    )
}

internal fun wordFillItems(
    selectItem: String,
    itemClick: (RadioSettingRender.Data) -> Unit
): List<RadioSettingRender.Data> {
    return listOf(
        RadioSettingRender.Data("根据释义拼单词", selectItem == "根据释义拼单词", itemClick),
        RadioSettingRender.Data("根据释义 在例句中填词", selectItem == "根据释义 在例句中填词", itemClick)
    )
}

/**
 * The comparison is exact, so the space inside "根据释义 在例句中填词" matters. Any other text returns
 * false.
 */
internal fun isSpellingMode(content: String): Boolean {
    return when {
        content == "根据释义拼单词" -> true
        content == "根据释义 在例句中填词" -> false
        else -> false
    }
}

internal fun reviewModeItems(
    selectItem: String,
    itemClick: (RadioSettingRender.Data) -> Unit
): List<RadioSettingRender.Data> {
    return listOf(
        RadioSettingRender.Data("新词复习混合", selectItem == "新词复习混合", itemClick),
        RadioSettingRender.Data("先学复习词", selectItem == "先学复习词", itemClick),
        RadioSettingRender.Data("先学新词", selectItem == "先学新词", itemClick)
    )
}

/**
 * For example, "先学新词" gives 2 and "新词复习混合" gives 1. These values do not follow row order in
 * reviewModeItems, which lists "新词复习混合" first. Unknown text gives 0, as "先学复习词" does.
 */
internal fun reviewModeIndexOf(content: String): Int = when (content) {
    "先学复习词" -> 0
    "新词复习混合" -> 1
    "先学新词" -> 2
    else -> 0
}
