/*
 * Keeps a per-app random installation UUID in a file under noBackupDirectory, creating it on first
 * request and reading it back afterwards. The file name is a fixed prefix plus the app ID, which
 * must match a short restricted character pattern. A new ID is written to a temporary file,
 * synced, renamed into place, and then the directory is synced; reading accepts only a 36-byte
 * canonical version 4 UUID.
 */
package com.solvilix.lib.networkexperience

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.nio.file.StandardOpenOption
import java.util.UUID

class RequestIdentityStore(
    private val noBackupDirectory: File,
    appId: String,
    private val syncDirectory: (File) -> Unit = ::syncIdentityDirectory,
) {
    /**
     * The constructor throws for an app ID outside 1 to 64 letters, digits, dots, underscores or
     * hyphens, so the name cannot contain path separators.
     */
    private val installationFile = File(
        noBackupDirectory,
        if (appId.matches(Regex("^[A-Za-z0-9._-]{1,64}$"))) {
            "$INSTALLATION_FILE_PREFIX$appId"
        } else {
            throw IllegalArgumentException("invalid app ID")
        },
    )

    @Synchronized
    @Throws(IOException::class)
    fun getOrCreateInstallationId(): UUID {
        // An existing file wins; a malformed one makes readInstallationId throw
        // IllegalArgumentException rather than being replaced.
        if (installationFile.exists()) return readInstallationId(installationFile)
        if (!noBackupDirectory.isDirectory && !noBackupDirectory.mkdirs()) {
            throw IOException("installation directory unavailable")
        }
        val value = UUID.randomUUID()
        val temporary = File.createTempFile(INSTALLATION_FILE_PREFIX, ".tmp", noBackupDirectory)
        try {
            FileOutputStream(temporary).use {
                it.write(value.toString().toByteArray(Charsets.UTF_8))
                it.fd.sync()
            }
            if (!temporary.renameTo(installationFile)) {
                throw IOException("installation ID could not be committed")
            }
            syncDirectory(noBackupDirectory)
        } finally {
            // Runs on every exit; after a successful rename the temporary name no longer exists,
            // so this only removes leftovers from a failure.
            temporary.delete()
        }
        return value
    }

    private fun readInstallationId(file: File): UUID {
        require(
            file.isFile &&
                file.length() == INSTALLATION_FILE_LENGTH,
        ) { "invalid installation file" }
        val text = file.inputStream().use { input ->
            // One byte larger than expected so that a longer file fails the length check.
            val bytes = ByteArray(37)
            var count = 0
            while (count < bytes.size) {
                val read = input.read(bytes, count, bytes.size - count)
                if (read < 0) break
                require(read > 0)
                count += read
            }
            require(count == INSTALLATION_FILE_LENGTH.toInt())
            String(bytes, 0, count, Charsets.UTF_8)
        }
        val parsed = UUID.fromString(text)
        require(parsed.toString() == text && parsed.version() == 4 && parsed.variant() == 2)
        return parsed
    }

    private companion object {
        const val INSTALLATION_FILE_PREFIX = "network-installation-"
        const val INSTALLATION_FILE_LENGTH = 36L
    }
}

/** Flushes the directory entry of a newly written identity file to storage. */
private fun syncIdentityDirectory(directory: File) {
    FileChannel.open(directory.toPath(), StandardOpenOption.READ).use { it.force(true) }
}
