package com.solvilix.lib.networkexperience

import java.io.File

// File operations behind an interface so they can be replaced.
internal interface ReliableEventFileOps {
    fun createFile(file: File)
    fun writeFile(file: File, bytes: ByteArray)
    fun moveFile(source: File, destination: File)
    /**
     * Only delete reports its outcome, as a Boolean.
     */
    fun delete(file: File): Boolean
}
