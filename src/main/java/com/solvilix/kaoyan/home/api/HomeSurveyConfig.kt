/*
 * Holds a home survey banner and picks its image for the current theme, returning null unless
 * every field is usable.
 */
package com.solvilix.kaoyan.home.api

import androidx.annotation.Keep
import java.net.URI

@Keep
data class HomeSurveyConfig(
    val id: Long? = null,
    val title: String? = null,
    val imageUrl: String? = null,
    val darkImageUrl: String? = null,
    val jumpUrl: String? = null,
    val width: Int? = null,
    val height: Int? = null,
    val translateX: Int? = null
) {
    /**
     * Returns null unless id is positive, title is non-blank, jumpUrl is an http(s) URL, and width
     * and height are positive. translateX must lie in 0 until width, so width 100 accepts 0 to 99
     * and rejects 100.
     */
    fun imageForTheme(isDark: Boolean): String? {
        if (id == null || id <= 0L || title.isNullOrBlank() || !jumpUrl.isWebUrl()) return null
        if (width == null || height == null || translateX == null || width <= 0 || height <= 0 || translateX !in 0 until width) return null
        // A blank dark image falls back to the light image.
        val theme = if (isDark && !darkImageUrl.isNullOrBlank()) darkImageUrl else imageUrl
        return theme.takeIf { it.isWebUrl() }
    }

    /**
     * Requires an http or https scheme and a non-blank host; strings that URI cannot parse count
     * as false.
     */
    private fun String?.isWebUrl() = !isNullOrBlank() && try {
        val uri = URI(this)
        (uri.scheme.equals("https", ignoreCase = true) || uri.scheme.equals("http", ignoreCase = true)) && !uri.host.isNullOrBlank()
    } catch (_: Exception) { false }
}
