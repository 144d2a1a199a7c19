/*
 * Implements FileOps for pending upload files. writeBytes creates the parent directories, writes
 * the bytes and fsyncs the file before closing it. moveFile commits a file by renaming it, and
 * createDirectories fsyncs an existing directory. delete tells a missing file apart from a failed
 * removal.
 */
package com.solvilix.lib.networkexperience

import android.system.Os
import android.system.OsConstants
import java.io.File
import java.io.IOException

internal object PendingUploadFileOpsImpl : FileOps {
    override fun moveFile(source: File, target: File) {
        // renameTo reports failure by returning false rather than throwing, so it is turned into
        // an IOException here.
        if (!source.renameTo(target)) {
            throw IOException("failed to commit pending upload manifest")
        }
    }

    /**
     * Despite the name this creates nothing: it opens the directory read-only and fsyncs it, and
     * wraps any open or sync failure in an IOException with the cause attached.
     */
    override fun createDirectories(directory: File) {
        val descriptor = try {
            Os.open(directory.absolutePath, OsConstants.O_RDONLY, 0)
        } catch (throwable: Exception) {
            throw IOException("failed to open pending upload directory", throwable)
        }

        try {
            Os.fsync(descriptor)
        } catch (throwable: Exception) {
            throw IOException("failed to sync pending upload directory", throwable)
        } finally {
            // runCatching drops a close failure so it cannot replace the sync result or its
            // exception.
            runCatching { Os.close(descriptor) }
        }
    }

    override fun writeBytes(file: File, bytes: ByteArray) {
        // requireNotNull throws IllegalArgumentException for a path with no parent; the result of
        // mkdirs is ignored, so a directory that already exists is fine.
        requireNotNull(file.parentFile).mkdirs()
        file.outputStream().use { stream ->
            stream.write(bytes)
            stream.fd.sync()
        }
        // Runs after the stream is closed and grants read and write to the owner, removes execute
        // for all users, and does not check the returned flags.
        file.setReadable(true, true)
        file.setWritable(true, true)
        file.setExecutable(false, false)
    }

    /**
     * Returns false when nothing exists and true when the file is removed; it throws only when an
     * existing file cannot be deleted.
     */
    override fun delete(file: File): Boolean {
        if (!file.exists()) {
            return false
        }
        if (file.delete()) {
            return true
        }
        throw IOException("failed to delete pending upload artifact")
    }
}
