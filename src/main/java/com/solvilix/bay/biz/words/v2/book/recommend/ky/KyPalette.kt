/*
 * Supplies the screen's colours as composable getters, each of which picks a light or dark ARGB
 * value from the system dark-theme setting every time it is read. Every property delegates to
 * themed, which wraps the chosen Long in a Color. This means the result follows theme changes on
 * recomposition, and the getters can only be read from composable code.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.ky

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object KyPalette {
    val canvas: Color
        @Composable
        get() = themed(
            light = 0xFFF5F5F5,
            dark = 0xFF000000
        )

    val surface: Color
        @Composable
        get() = themed(
            light = 0xFFFFFFFF,
            dark = 0xFF1E1E1E
        )

    val summarySurface: Color
        @Composable
        get() = themed(
            light = 0xFFEEFAF8,
            dark = 0xFF1E1E1E
        )

    val primaryText: Color
        @Composable
        get() = themed(
            light = 0xFF333333,
            dark = 0xFFF5F5F5
        )

    /**
     * secondaryText, tertiaryText and badgeText use the same value in both themes, so switching to
     * dark mode leaves them unchanged.
     */
    val secondaryText: Color
        @Composable
        get() = themed(
            light = 0xFF666666,
            dark = 0xFF666666
        )

    val tertiaryText: Color
        @Composable
        get() = themed(
            light = 0xFF999999,
            dark = 0xFF999999
        )

    val brand: Color
        @Composable
        get() = themed(
            light = 0xFF28BEA0,
            dark = 0xFF22A288
        )

    val badgeText: Color
        @Composable
        get() = themed(
            light = 0xFFFF8B4D,
            dark = 0xFFFF8B4D
        )

    /**
     * The leading 0x20 byte is the alpha of the ARGB Long, so this is a mostly transparent tint
     * over whatever lies beneath it.
     */
    val badgeSurface: Color
        @Composable
        get() = themed(
            light = 0x20FF9355,
            dark = 0x20FF9355
        )

    val segmentedBackground: Color
        @Composable
        get() = themed(
            light = 0xFFEEF0EF,
            dark = 0xFF292B2A
        )

    val segmentedSelection: Color
        @Composable
        get() = themed(
            light = 0xFFFFFFFF,
            dark = 0xFF3A3C3B
        )

    /**
     * Low-alpha black on light and low-alpha white on dark, so the divider shades the surface
     * beneath it rather than painting a fixed colour.
     */
    val divider: Color
        @Composable
        get() = themed(
            light = 0x0F000000,
            dark = 0x14FFFFFF
        )

    val heroTop: Color
        @Composable
        get() = themed(
            light = 0x99C0F3EA,
            dark = 0x80062621
        )

    val switchOffTrack: Color
        @Composable
        get() = themed(
            light = 0xFFE9E9EA,
            dark = 0xFF39393D
        )

    val neutralSurface: Color
        @Composable
        get() = themed(
            light = 0xFFF0F1F1,
            dark = 0xFF303231
        )

    val neutralText: Color
        @Composable
        get() = themed(
            light = 0xFF727675,
            dark = 0xFFA9ADAB
        )

    @Composable
    private fun themed(
        light: Long,
        dark: Long
    ): Color {
        // Color(Long) reads the value as 0xAARRGGBB, so each literal needs its top byte set; a
        // value without an alpha byte would come out fully transparent.
        return if (isSystemInDarkTheme()) Color(dark) else Color(light)
    }

}
