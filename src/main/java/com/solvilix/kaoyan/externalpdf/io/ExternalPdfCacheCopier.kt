/*
 * Copies a PDF from a content URI or a stream into a target file on the IO dispatcher, with a byte
 * cap, and records whether the first five bytes match the PDF signature. Both copy overloads go
 * through copyInput. copyInput closes the input, deletes the target on overflow or error, and
 * returns Success, TooLarge or Failure.
 */
package com.solvilix.kaoyan.externalpdf.io

import android.content.ContentResolver
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pdfimport.ProbeResult
import java.io.File
import java.io.InputStream

class ExternalPdfCacheCopier(
    private val maxBytes: Long = 550L * 1024 * 1024,
    private val bufferSize: Int = 64 * 1024,
) {
    init {
        require(maxBytes >= 0) { "maxBytes must be non-negative" }
        require(bufferSize > 0) { "bufferSize must be positive" }
    }

    /**
     * Private marker thrown out of the copy loop, so an over-limit stream can be told apart from
     * other failures.
     */
    private data object FileTooLargeException : Exception()

    private fun copyInput(input: InputStream, file: File): ProbeResult {
        /**
         * Stale content at the target is removed before copying.
         */
        file.delete()
        file.parentFile?.let { parent ->
            if (!parent.exists() && !parent.mkdirs()) {
                closeQuietly(input)
                return ProbeResult.Failure
            }
        }
        return try {
            var bytesCopied = 0L
            var headerBytesCopied = 0
            val headerBytes = ByteArray(PDF_HEADER.size)
            val buffer = ByteArray(bufferSize)
            input.use { source ->
                file.outputStream().use { output ->
                    while (true) {
                        val read = source.read(buffer)
                        if (read < 0) break
                        if (read == 0) continue
                        bytesCopied += read
                        // The limit is checked before writing, so with maxBytes 0 any non-empty
                        // stream is TooLarge, while a stream of exactly maxBytes bytes is still
                        // allowed.
                        if (bytesCopied > maxBytes) throw FileTooLargeException
                        // Keep the leading bytes to check the PDF signature.
                        if (headerBytesCopied < headerBytes.size) {
                            // A header split across reads is assembled: if the first read returns
                            // 3 bytes, 3 are copied, and the next read supplies the remaining 2.
                            val bytesToCheck = minOf(read, headerBytes.size - headerBytesCopied)
                            buffer.copyInto(
                                destination = headerBytes,
                                destinationOffset = headerBytesCopied,
                                startIndex = 0,
                                endIndex = bytesToCheck,
                            )
                            headerBytesCopied += bytesToCheck
                        }
                        output.write(buffer, 0, read)
                    }
                    output.flush()
                }
            }
            ProbeResult.Success(
                byteSize = bytesCopied,
                isFormalPdf = headerBytesCopied == PDF_HEADER.size && headerBytes.contentEquals(PDF_HEADER),
            )
        } catch (error: FileTooLargeException) {
            file.delete()
            ProbeResult.TooLarge
        } catch (_: Exception) {
            file.delete()
            ProbeResult.Failure
        }
    }

    private fun closeQuietly(input: InputStream) {
        try {
            input.close()
        } catch (_: Exception) {
        }
    }

    suspend fun copy(resolver: ContentResolver, uri: Uri, target: File): ProbeResult =
        withContext(Dispatchers.IO) {
            // A null stream and a failure to open it both become Failure without touching the
            // target file.
            val input = try {
                resolver.openInputStream(uri)
            } catch (_: Exception) {
                null
            } ?: return@withContext ProbeResult.Failure
            copyInput(input, target)
        }

    /**
     * The caller hands over the input, and the copy closes it.
     */
    suspend fun copy(input: InputStream, target: File): ProbeResult =
        withContext(Dispatchers.IO) {
            copyInput(input, target)
        }

    companion object {
        private val PDF_HEADER = "%PDF-".toByteArray()
    }
}
