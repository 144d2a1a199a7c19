/*
 * Probes a cached PDF for its page count and encryption by combining a trailer scan with a
 * renderer open, on the IO dispatcher. probe first scans the file with the encrypt detector, then
 * opens it through the renderer gateway, which is retried with an empty password after a
 * SecurityException. A locked document gives a locked update only when the trailer scan says
 * ENCRYPTED. Open failures, a missing page count and unsupported detection all yield the shared
 * fallback.
 */
package com.solvilix.kaoyan.externalpdf.pdf

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import importrecord.ImportRecordUpdate

class PdfMetadataProbe internal constructor(
    private val rendererGateway: PdfDocumentOpener,
    private val encryptDetector: PdfTrailerEncryptDetector,
) {
    /**
     * Wires in the default renderer opener and trailer detector; the internal constructor lets
     * tests inject other gateways.
     */
    constructor() : this(
        rendererGateway = PdfRendererOpener(),
        encryptDetector = PdfTrailerEncryptDetector(),
    )

    private fun loadDocument(file: File): PdfRendererSnapshot {
        return try {
            rendererGateway.openDocument(file = file, password = null)
        } catch (unsupported: SecurityException) {
            // Retry with an empty password before treating the document as locked.
            rendererGateway.openDocument(file = file, password = "")
        }
    }

    suspend fun probe(file: File): ImportRecordUpdate = withContext(Dispatchers.IO) {
        // A missing file is thrown as an exception rather than returned as the fallback.
        if (!file.isFile) throw FileNotFoundException("PDF cache file is unavailable")
        // The trailer scan runs before any renderer open, and use closes its reader even if detect
        // throws.
        val encryptDetection = FileRandomAccessSource(file).use { reader ->
            encryptDetector.detect(reader)
        }
        val snapshot = try {
            loadDocument(file)
        } catch (e: IOException) {
            return@withContext fallback
        } catch (e: IllegalArgumentException) {
            return@withContext fallback
        } catch (e: SecurityException) {
            // The renderer refused the document even with an empty password.
            PdfRendererSnapshot(null, true)
        }
        if (snapshot.locked) {
            return@withContext if (encryptDetection == EncryptDetection.ENCRYPTED) {
                ImportRecordUpdate(true, null, true, true)
            } else {
                fallback
            }
        }
        // An unlocked snapshot with no page count still falls back.
        val pageCount = snapshot.pageCount ?: return@withContext fallback
        when (encryptDetection) {
            EncryptDetection.ENCRYPTED -> ImportRecordUpdate(true, pageCount, true, false)
            EncryptDetection.NOT_ENCRYPTED -> ImportRecordUpdate(true, pageCount, false, false)
            EncryptDetection.UNSUPPORTED -> fallback
        }
    }

    private companion object {
        /**
         * Shared result for every case that cannot be resolved: false followed by three nulls.
         */
        val fallback: ImportRecordUpdate = ImportRecordUpdate(false, null, null, null)
    }
}
