/*
 * Reads exact byte ranges from a file opened read-only, seeking to the position before each read.
 */
package com.solvilix.kaoyan.externalpdf.pdf

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile

class FileRandomAccessSource(file: File) : RandomAccessSource {
    private val randomAccessFile = RandomAccessFile(file, "r")

    override val size: Long
        get() = randomAccessFile.length()

    override fun readAt(position: Long, length: Int): ByteArray {
        // Compares against size - length rather than position + length; with size 10, position 8
        // and length 3, the read fails because 8 > 7. The size is read from the file on every
        // call.
        if (position < 0 || length < 0 || position > size - length) {
            throw IOException("PDF read is outside the file")
        }
        val bytes = ByteArray(length)
        randomAccessFile.seek(position)
        randomAccessFile.readFully(bytes)
        return bytes
    }

    override fun close() = randomAccessFile.close()
}
