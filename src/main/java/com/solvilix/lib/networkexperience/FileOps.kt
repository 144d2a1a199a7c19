package com.solvilix.lib.networkexperience

import java.io.File

/**
 * Internal port for local persistence work.
 */
internal interface FileOps {
    /**
     * Callers use this interface rather than java.io directly, so the implementation can be
     * replaced.
     */
    fun createDirectories(directory: File)
    fun writeBytes(file: File, bytes: ByteArray)
    fun moveFile(source: File, target: File)
    fun delete(file: File): Boolean
}
