/*
 * Implements ReliableEventFileOps for reliable event files. writeFile writes the bytes and fsyncs
 * the descriptor before the stream closes, then adjusts permissions. moveFile commits an event
 * through a single rename, and createFile fsyncs the queue directory. delete tells a missing file
 * apart from a removal that fails.
 */
package com.solvilix.lib.networkexperience

import android.system.Os
import android.system.OsConstants
import java.io.File
import java.io.IOException

internal object ReliableEventFileOpsImpl : ReliableEventFileOps {
    override fun moveFile(source: File, target: File) {
        // renameTo returns false instead of throwing, so a failed commit surfaces here as an
        // IOException.
        if (!source.renameTo(target)) {
            throw IOException("failed to atomically commit reliable event")
        }
    }

    /**
     * Despite its name it creates no file: it opens the directory read-only and fsyncs it, and
     * wraps open or sync failures in an IOException that keeps the cause.
     */
    override fun createFile(directory: File) {
        val descriptor = try {
            Os.open(directory.absolutePath, OsConstants.O_RDONLY, 0)
        } catch (throwable: Exception) {
            throw IOException("failed to open reliable queue directory for sync", throwable)
        }

        try {
            Os.fsync(descriptor)
        } catch (throwable: Exception) {
            throw IOException("failed to sync reliable queue directory", throwable)
        } finally {
            try {
                Os.close(descriptor)
            } catch (_: Exception) {
                // Best-effort close after the result is already fixed.
            }
        }
    }

    /**
     * Unlike the pending upload variant, this does not create parent directories, so the directory
     * must already exist or opening the stream throws.
     */
    override fun writeFile(file: File, bytes: ByteArray) {
        file.outputStream().use { stream ->
            stream.write(bytes)
            stream.fd.sync()
        }
        // Grants read and write to the owner and removes execute for all users; the boolean
        // results are not checked.
        file.setReadable(true, true)
        file.setWritable(true, true)
        file.setExecutable(false, false)
    }

    /**
     * A false result means the file was already absent; an existing file that cannot be removed
     * throws rather than returning false.
     */
    override fun delete(file: File): Boolean {
        if (!file.exists()) {
            return false
        }
        if (file.delete()) {
            return true
        }
        throw IOException("failed to delete reliable event file")
    }
}
