/*
 * Accepts a send or view intent only if it grants read access, has a PDF-like MIME type and at
 * most one clip item, and returns its single content URI with the matching import source; any
 * rejection or runtime failure gives null. resolveContentUri chooses and checks the URI using
 * plain strings, and parseExternalIntent then rejects URIs whose authority belongs to this app.
 */
package com.solvilix.kaoyan.externalpdf.entry

import android.content.Intent
import android.net.Uri
import android.os.Build
import com.solvilix.kaoyan.externalpdf.model.ImportSource

object ExternalIntentParser {
    private val MIME_TYPES = setOf("application/pdf", "application/x-pdf", "application/octet-stream")

    /**
     * API 33 and later use the typed getter; older releases cast the raw extra, which gives null
     * for a non-Uri value.
     */
    @Suppress("DEPRECATION")
    private fun Intent.extractStreamUri(): Uri? =
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)
            } else {
                extras?.get(Intent.EXTRA_STREAM) as? Uri
            }
        } catch (_: RuntimeException) {
            null
        }

    fun parseExternalIntent(intent: Intent): ExternalPdfInput? {
        return try {
        if ((intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION) == 0) return null
        val action = intent.action ?: return null
        val sourceMime = intent.type ?: return null
        val clipData = intent.clipData
        // Multi-item clips are rejected, and only the first item's URI is forwarded.
        if (clipData != null && clipData.itemCount > 1) return null
        val clipUris = clipData?.let { listOfNotNull(it.getItemAt(0).uri?.toString()) }.orEmpty()
        val resolved = resolveContentUri(
            action,
            sourceMime,
            intent.extractStreamUri()?.toString(),
            clipUris,
            intent.data?.toString(),
        )
            ?: return null
        val uri = Uri.parse(resolved)
        val authority = uri.authority ?: return null
        // Ignore URIs served by this app's own providers.
        if (authority == "com.solvilix.kaoyan" || authority.startsWith("com.solvilix.kaoyan.")) {
            return null
        }
        ExternalPdfInput(
            uri = uri,
            source = when (action) {
                Intent.ACTION_SEND -> ImportSource.EXTERNAL_SEND
                Intent.ACTION_VIEW -> ImportSource.EXTERNAL_VIEW
                else -> return null
            },
        )
    } catch (_: RuntimeException) {
        null
    }
    }

    fun resolveContentUri(
        action: String,
        mimeType: String,
        streamUri: String?,
        clipUris: List<String>,
        dataUri: String?,
    ): String? {
        // "Application/PDF; charset=x" normalizes to "application/pdf".
        val normalizedMime = mimeType.substringBefore(';').trim().lowercase()
        if (normalizedMime !in MIME_TYPES || clipUris.size > 1) return null
        val uri = when (action) {
            // SEND tries the stream extra, then the clip item, then the data URI; VIEW tries the
            // data URI, then the clip item. If the chosen value is blank, the result is null
            // rather than falling through to the next source.
            Intent.ACTION_SEND -> streamUri ?: clipUris.firstOrNull() ?: dataUri
            Intent.ACTION_VIEW -> dataUri ?: clipUris.firstOrNull()
            else -> null
        }?.takeIf(String::isNotBlank) ?: return null
        if (!uri.startsWith("content://", ignoreCase = true)) {
            return null
        }
        // Require a non-blank authority part.
        val remainder = uri.substring("content://".length)
        return uri.takeIf {
            remainder
                .substringBefore('/')
                .substringBefore('?')
                .isNotBlank()
        }
    }
}
