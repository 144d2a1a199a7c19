/*
 * Reads an OkHttp response body into memory, stopping after limit bytes. Any bytes past the limit
 * are left unread.
 */
package com.solvilix.lib.networkexperience

import java.io.ByteArrayOutputStream
import okhttp3.ResponseBody

private fun ResponseBody.readBytesLimited(limit: Int): ByteArray {
    byteStream().use { stream ->
        val output = ByteArrayOutputStream(minOf(contentLength().coerceAtLeast(0L), limit.toLong()).toInt())
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        while (output.size() < limit) {
            // Each read asks for at most the bytes still allowed, so the result never exceeds
            // limit.
            val readCount = stream.read(buffer, 0, minOf(buffer.size, limit - output.size()))
            if (readCount == -1) break
            output.write(buffer, 0, readCount)
        }
        return output.toByteArray()
    }
}

fun ResponseBody.readBytes(limit: Int): ByteArray = readBytesLimited(limit)
