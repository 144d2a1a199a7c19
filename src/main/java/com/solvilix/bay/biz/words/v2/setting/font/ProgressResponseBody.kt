/*
 * Wraps an OkHttp response body so that each read from its source reports the running byte count
 * and the declared length to a listener. The content type and length are passed through unchanged.
 */
package com.solvilix.bay.biz.words.v2.setting.font

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

class ProgressResponseBody(
    private val responseBody: ResponseBody,
    private val progressListener: ProgressListener
) : ResponseBody() {

    /**
     * Built on the first source() call and reused after that, so all reads share one byte counter.
     */
    private var source: BufferedSource? = null

    private fun wrapSource(source: Source): Source {
        return object : ForwardingSource(source) {
            var totalBytesRead = 0L

            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                // End of stream (-1) adds nothing but still triggers a report, so the listener
                // gets a final call with the full count.
                totalBytesRead += if (bytesRead != -1L) bytesRead else 0L
                // totalBytes is -1 when the response length is unknown.
                progressListener.onProgress(totalBytesRead, contentLength())
                return bytesRead
            }
        }
    }

    fun interface ProgressListener {
        fun onProgress(bytesRead: Long, totalBytes: Long)
    }

    override fun contentLength(): Long = responseBody.contentLength()

    override fun contentType(): MediaType? = responseBody.contentType()

    override fun source(): BufferedSource {
        if (source == null) {
            source = wrapSource(responseBody.source()).buffer()
        }
        return source!!
    }
}
