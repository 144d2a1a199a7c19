/*
 * Derives a file name from the given name, falls back to the last segment of the URI text and then
 * a fixed default, and caps the result at 255 code points.
 */
package com.solvilix.kaoyan.externalpdf.io

object FileNameSanitizer {
    private fun sanitizeFileName(name: String?): String {
        if (name == null) return ""

        // Both '/' and '\' separators are stripped, so "a/b\c.pdf" yields "c.pdf".
        val leafName = name
            .substringAfterLast('/')
            .substringAfterLast('\\')
        return leafName
            .filter { character -> !character.isISOControl() }
            .trim()
    }

    fun buildFileName(name: String?, uriText: String?): String {
        val sanitizedName = sanitizeFileName(name).ifEmpty { sanitizeFileName(uriText) }
        val fileName = sanitizedName.ifEmpty { "document.pdf" }
        return limitFileNameLength(fileName)
    }

    // Caps the name at 255 code points, keeping a ".pdf" extension intact.
    private fun limitFileNameLength(name: String): String {
        if (name.codePointCount(0, name.length) <= 255) return name

        // For a 300-code-point name ending in ".PDF", the stem keeps 251 code points and the
        // extension is re-appended in its original case.
        val extension = if (name.endsWith(".pdf", ignoreCase = true)) name.takeLast(4) else ""
        val stemMaxCodePoints = 255 - extension.codePointCount(0, extension.length)
        return truncateToCodePoints(name.dropLast(extension.length), stemMaxCodePoints) + extension
    }

    private fun truncateToCodePoints(value: String, maxCodePoints: Int): String {
        if (maxCodePoints <= 0) return ""
        // Offsets count code points, so a surrogate pair is not split.
        val end = value.offsetByCodePoints(
            /* index = */ 0,
            /* codePointOffset = */ minOf(maxCodePoints, value.codePointCount(0, value.length)),
        )
        return value.substring(0, end)
    }
}
