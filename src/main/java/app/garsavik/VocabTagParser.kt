package app.garsavik

import monitor.SentryManager

/**
 * Parses tagged text into a VocabTagMap and returns null for null or empty input. If parsing
 * throws, the error is reported and the partly filled map is still returned.
 */
object VocabTagParser {
    fun parse(text: CharSequence?): VocabTagMap? {
        if (text == null) return null
        if (text.isEmpty()) return null
        val result = VocabTagMap()
        return try {
            VocabTagHandler(result).parse(text)
            result
        } catch (t: Throwable) {
            SentryManager.captureException(t, "VoiceVocabTagUtilV3.parse")
            result
        }
    }
}
