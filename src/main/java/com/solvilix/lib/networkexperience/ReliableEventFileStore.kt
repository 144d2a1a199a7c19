/*
 * Implements ReliableEventFileOps on the local filesystem. writeFile syncs bytes to storage before
 * returning, so that a following moveFile rename publishes only a fully written file.
 */
package com.solvilix.lib.networkexperience

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

internal object ReliableEventFileStore : ReliableEventFileOps {
    override fun createFile(directory: File) {
        // Nothing to prepare for the directory.
    }

    override fun writeFile(file: File, bytes: ByteArray) {
        FileOutputStream(file).use { stream ->
            stream.write(bytes)
            // Syncing before the stream closes forces the bytes to the device, so a crash after
            // the rename does not expose a partially written file.
            stream.fd.sync()
        }
    }

    override fun moveFile(source: File, target: File) {
        // renameTo reports failure by returning false rather than throwing, so the result is
        // converted to an IOException here.
        if (!source.renameTo(target)) {
            throw IOException("failed to atomically commit reliable event")
        }
    }

    override fun delete(file: File): Boolean {
        // A file that is already absent returns false; an existing file that cannot be deleted
        // throws.
        if (!file.exists()) return false
        if (!file.delete()) throw IOException("failed to delete reliable event file")
        return true
    }
}
