/*
 * Checks that a URL is the major-recite page: https scheme, exact host, exact raw path, no user
 * info and the default port; query and fragment are not checked.
 */
package com.solvilix.kaoyan.externalpdf.web

import java.net.URI

internal object MajorReciteUrlChecker {
    private const val ALLOWED_PORT_HTTPS_DEFAULT = 443

    fun isMajorReciteUrl(url: String?): Boolean {
        if (url.isNullOrBlank()) {
            return false
        }

        return try {
            val parsedUri = URI(url)
            parsedUri.scheme.equals("https", ignoreCase = true) &&
                parsedUri.host.equals("web.studyapp.example", ignoreCase = true) &&
                parsedUri.rawPath == "/exam-mentor/major-recite" &&
                parsedUri.userInfo == null &&
                parsedUri.port in setOf(-1, ALLOWED_PORT_HTTPS_DEFAULT)
        } catch (_: Exception) {
            // A malformed string makes the URI constructor throw and counts as no match.
            false
        }
    }
}
