/*
 * Holds one complete set of colors for the learning-preference edit page and builds the light and
 * dark sets. The companion factories fill every field with fixed values. forDarkMode chooses
 * between them from a single flag. Each factory call constructs a new instance rather than
 * returning a shared one. The two sets use the same rippleColor and highlightColor, and within
 * each set textColor, titleColor and iconTintColor are equal.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.edit.ui

import androidx.compose.ui.graphics.Color

/**
 * 学习偏好新版编辑页配色，分浅色与深色两套。
 */
class LorvaLiaTheme(
    val backgroundColor: Color,
    val pageTopGradient: List<Pair<Float, Color>>,
    val surfaceColor: Color,
    val cardColor: Color,
    val rippleColor: Color,
    val textColor: Color,
    val titleColor: Color,
    val subtitleColor: Color,
    val accentColor: Color,
    val dividerColor: Color,
    val highlightColor: Color,
    val chipColor: Color,
    val strokeColor: Color,
    val selectedChipColor: Color,
    val disabledColor: Color,
    val overlayColor: Color,
    val iconTintColor: Color,
    val contrastColor: Color,
) {

    /**
     * pageTopGradient in both sets is a list of five (position, color) pairs at 0, 0.25, 0.5, 0.75
     * and 1. This is the color-stop form that Compose gradient brushes accept.
     */
    companion object {

        /** 浅色主题 */
        fun lightTheme(): LorvaLiaTheme = LorvaLiaTheme(
            backgroundColor = Color(0xFFF5F5F5),
            pageTopGradient = listOf(
                0f to Color(0xFFC0F3E9),
                0.25f to Color(0xFFD0F3ED),
                0.5f to Color(0xFFF2F3F3),
                0.75f to Color(0xFFF5F5F5),
                1f to Color(0xFFF5F5F5),
            ),
            surfaceColor = Color(0xFFF5F5F5),
            cardColor = Color.White,
            rippleColor = Color(0x3328BEA0),
            textColor = Color(0xE0000000),
            titleColor = Color(0xE0000000),
            subtitleColor = Color(0xA3000000),
            accentColor = Color(0xFF28BEA0),
            dividerColor = Color(0x0A000000),
            highlightColor = Color(0x1428BEA0),
            chipColor = Color(0xFFFFFFFF),
            strokeColor = Color(0x0A000000),
            selectedChipColor = Color(0x0A28BEA0),
            disabledColor = Color(0x0A000000),
            overlayColor = Color(0xE6FFFFFF),
            iconTintColor = Color(0xE0000000),
            contrastColor = Color(0xFF000000),
        )

        /** 深色主题 */
        fun darkTheme(): LorvaLiaTheme = LorvaLiaTheme(
            backgroundColor = Color(0xFF000000),
            pageTopGradient = listOf(
                0f to Color(0xFF072621),
                0.25f to Color(0xFF05201C),
                0.5f to Color(0xFF021411),
                0.75f to Color(0xFF000A08),
                1f to Color(0xFF000000),
            ),
            surfaceColor = Color(0xFF000000),
            cardColor = Color(0xFF1E1E1E),
            rippleColor = Color(0x3328BEA0),
            textColor = Color(0xE5FFFFFF),
            titleColor = Color(0xE5FFFFFF),
            subtitleColor = Color(0xA3FFFFFF),
            accentColor = Color(0xFF22A288),
            dividerColor = Color(0x1AFFFFFF),
            highlightColor = Color(0x1428BEA0),
            chipColor = Color(0xFF1E1E1E),
            strokeColor = Color(0x1AFFFFFF),
            selectedChipColor = Color(0x1428BEA0),
            disabledColor = Color(0x1AFFFFFF),
            overlayColor = Color(0xA3000000),
            iconTintColor = Color(0xE5FFFFFF),
            contrastColor = Color(0xFFFFFFFF),
        )

        /**
         * Selects the set from a single boolean: true gives darkTheme() and false gives
         * lightTheme(). Each call allocates a fresh LorvaLiaTheme, so callers that need a stable
         * instance should hold onto the result.
         */
        fun forDarkMode(isDark: Boolean): LorvaLiaTheme =
            if (isDark) darkTheme() else lightTheme()
    }
}
