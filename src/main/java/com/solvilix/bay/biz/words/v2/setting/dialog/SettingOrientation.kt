/*
 * Two orientation values, vertical and horizontal, for the setting dialog.
 */
package com.solvilix.bay.biz.words.v2.setting.dialog

internal enum class SettingOrientation {
    VERTICAL,
    HORIZONTAL
}
