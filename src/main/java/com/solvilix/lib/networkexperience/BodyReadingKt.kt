/*
 * Reads response bodies up to a byte limit, and marks or recognises requests by the SharedHolder
 * tag.
 */
package com.solvilix.lib.networkexperience

import okhttp3.Request
import okhttp3.ResponseBody
import java.io.ByteArrayOutputStream

private fun readBytesUpTo(body: ResponseBody, limit: Int): ByteArray =
    body.byteStream().use { input ->
        val capacity = minOf(body.contentLength().coerceAtLeast(0L), limit.toLong()).toInt()
        val result = ByteArrayOutputStream(capacity)
        val buffer = ByteArray(8 * 1024)
        while (result.size() < limit) {
            // Each read asks for at most the remaining room, so the result never exceeds limit.
            val read = input.read(buffer, 0, minOf(buffer.size, limit - result.size()))
            if (read == -1) {
                break
            }
            result.write(buffer, 0, read)
        }
        result.toByteArray()
    }

internal fun ResponseBody.readBodyUpTo(limit: Int): ByteArray {
    return readBytesUpTo(this, limit)
}

internal fun hasTag(request: Request): Boolean {
    return request.tag() === SharedHolder
}

internal fun Request.Builder.tagRequest(): Request.Builder {
    return tag(SharedHolder)
}
