/*
 * An immutable bundle of a part's labels, start and end colors, card, lock and logo drawables, and
 * bottom bar text.
 */
package com.solvilix.biz.conch.common

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * 每个模块的名称、颜色和图标配置
 */

data class TaskPartConfig(
    val title: String,
    val name: String,
    @ColorInt val startColor: Int,
    @ColorInt val endColor: Int,
    @DrawableRes val cardImage: Int,
    @DrawableRes val cardLockImage: Int,
    @DrawableRes val logoImage: Int,
    val bottomBarText: String
) {
    /**
     * True for equal colors, such as 0xFFF8C047 for both. False for 0xFF6D93F3 with 0xFF5983F0.
     */
    val isSingleColor: Boolean
        get() = startColor == endColor
}
