/*
 * Wraps a RandomAccessSource so that each read must fit a per-call window, lie inside the file and
 * fit a cumulative byte budget. All three checks run before the source is touched.
 */
package com.solvilix.kaoyan.externalpdf.pdf

import java.io.Closeable
import java.io.IOException

class BudgetedRandomAccessReader(
    private val source: RandomAccessSource,
    private val maxWindowBytes: Int = 1024 * 1024,
    private val totalBudgetBytes: Long = 4L * 1024L * 1024L,
) : Closeable {
    /**
     * Counts only bytes from completed reads, so a rejected read or a short read adds nothing to
     * it.
     */
    private var bytesRead: Long = 0

    val size: Long
        get() = source.size

    init {
        require(maxWindowBytes > 0) { "maxWindowBytes must be positive" }
        require(totalBudgetBytes > 0) { "totalBudgetBytes must be positive" }
    }

    fun readAt(position: Long, length: Int): ByteArray {
        if (length <= 0 || length > maxWindowBytes) {
            throw PdfReadLimitException("PDF read window is outside the allowed range")
        }
        // Written as length > size - position so that position + length cannot overflow; with size
        // 100, position 90 and length 20, the read is rejected because 20 > 10.
        if (position < 0 || position >= size || length.toLong() > size - position) {
            throw PdfReadLimitException("PDF read offset is outside the file")
        }
        // With the defaults, four full 1 MiB windows use up the 4 MiB budget, after which even a
        // one-byte read fails.
        if (length.toLong() > totalBudgetBytes - bytesRead) {
            throw PdfReadLimitException("PDF read budget exceeded")
        }

        val bytes = source.readAt(position, length)
        if (bytes.size != length) throw IOException("RandomAccessSource returned a short read")
        bytesRead += length.toLong()
        return bytes
    }

    override fun close() = source.close()
}
