/*
 * Names four row kinds: radio, switch, image and image-switch.
 */
package com.solvilix.bay.biz.words.v2.setting.dialog

internal enum class SettingItemType {
    RADIO,
    SWITCH,
    IMAGE,
    IMAGE_SWITCH
}
