/*
 * Extracts a UUID import id from a URL that has exactly the expected prefix and suffix, and
 * returns null for any other URL or for an id that is not a UUID.
 */
package com.solvilix.kaoyan.externalpdf.web

import java.util.UUID

object ImportIdParser {
    fun parseImportId(url: String?): UUID? {
        if (url == null) return null
        if (!url.startsWith("https://web.studyapp.example/exam-mentor/major-recite?import_id=")) return null
        if (!url.endsWith("&solvilix_immersive_mode=true")) return null

        // The id is the text between the prefix and the suffix; if nothing lies between them it is
        // empty, fromString throws, and the result is null.
        val startIndex = SOURCE_URL_IMPORT_ID_QUERY.length
        val endIndex = url.length - SOURCE_URL_IMPORT_ID_SUFFIX.length
        val importId = url.substring(startIndex, endIndex)

        return try {
            val uuid = UUID.fromString(importId)
            // The round trip rejects forms that fromString tolerates, such as the unpadded
            // 1-2-3-4-5, so only canonical 36-character text passes, in either case.
            if (!uuid.toString().equals(importId, ignoreCase = true)) {
                return null
            }
            uuid
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    private const val SOURCE_URL_IMPORT_ID_QUERY =
        "https://web.studyapp.example/exam-mentor/major-recite?import_id="
    private const val SOURCE_URL_IMPORT_ID_SUFFIX =
        "&solvilix_immersive_mode=true"
}
