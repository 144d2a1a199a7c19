/*
 * Closeable source of byte ranges whose total size is known.
 */
package com.solvilix.kaoyan.externalpdf.pdf

import java.io.Closeable
import java.io.IOException

interface RandomAccessSource : Closeable {
    val size: Long

    @Throws(IOException::class)
    fun readAt(position: Long, length: Int): ByteArray
}
