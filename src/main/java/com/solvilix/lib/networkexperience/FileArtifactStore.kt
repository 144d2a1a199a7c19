/*
 * Implements FileOps on java.io: writes sync the file descriptor before closing, moves are a
 * single rename, and failed moves or deletes raise IOException.
 */
package com.solvilix.lib.networkexperience

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

internal object FileArtifactStore : FileOps {

    override fun createDirectories(directory: File) {
        // No-op: writeBytes creates parent directories itself.
    }

    override fun writeBytes(file: File, bytes: ByteArray) {
        // A bare file name has no parent, so it is rejected.
        val parent = file.parentFile ?: throw IllegalArgumentException("Required value was null.")
        parent.mkdirs()
        FileOutputStream(file).use { output ->
            output.write(bytes)
            output.fd.sync()
        }
    }

    override fun moveFile(source: File, target: File) {
        // renameTo reports failure by returning false rather than by throwing.
        if (!source.renameTo(target)) {
            throw IOException("failed to commit pending upload manifest")
        }
    }

    override fun delete(file: File): Boolean {
        // Returns false only for an absent file; an existing file that cannot be deleted throws.
        if (!file.exists()) return false
        if (!file.delete()) throw IOException("failed to delete pending upload artifact")
        return true
    }
}
