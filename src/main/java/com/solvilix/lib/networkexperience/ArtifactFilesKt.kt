/*
 * Classifies a path as missing, regular file, symbolic link or other, and deletes it, using Os
 * system calls when PlatformCompat.supportsOsApis() is true and java.io otherwise. Both functions
 * turn every lower-level failure into IOException, so callers deal with one exception type.
 * Os.lstat does not follow links, so a link is reported as a link and not as its target.
 */
package com.solvilix.lib.networkexperience

import android.system.ErrnoException
import android.system.Os
import android.system.OsConstants
import java.io.File
import java.io.IOException

// Reservation artifact file inspection and deletion.

private fun inspectArtifact(file: File): NetworkDiagnosticReservationArtifactKind {
    val supportsLstat = PlatformCompat.supportsOsApis()
    if (!supportsLstat) {
        // Without Os.lstat, a canonical/absolute path mismatch is taken as a symbolic link;
        // otherwise java.io existence and type checks classify the file.
        return try {
            when {
                // The link test runs before exists(), so a path whose canonical form differs is
                // reported as SYMBOLIC_LINK even where exists() would return false.
                file.canonicalFile != file.absoluteFile -> {
                    NetworkDiagnosticReservationArtifactKind.SYMBOLIC_LINK
                }

                !file.exists() -> NetworkDiagnosticReservationArtifactKind.MISSING

                file.isFile -> NetworkDiagnosticReservationArtifactKind.REGULAR_FILE

                else -> NetworkDiagnosticReservationArtifactKind.OTHER
            }
        } catch (error: IOException) {
            throw IOException("fixed artifact inspection failed", error)
        }
    }
    return try {
        // Masking with S_IFMT keeps only the file-type bits and drops the permission bits, so the
        // when can compare against the type constants.
        val mode = Os.lstat(file.absolutePath).st_mode and OsConstants.S_IFMT
        when (mode) {
            OsConstants.S_IFREG -> NetworkDiagnosticReservationArtifactKind.REGULAR_FILE
            OsConstants.S_IFLNK -> NetworkDiagnosticReservationArtifactKind.SYMBOLIC_LINK
            else -> NetworkDiagnosticReservationArtifactKind.OTHER
        }
    } catch (error: ErrnoException) {
        // Only ENOENT means MISSING; any other errno, such as a permission error, becomes an
        // IOException.
        if (error.errno != OsConstants.ENOENT) {
            throw IOException("fixed artifact lstat failed", error)
        }
        NetworkDiagnosticReservationArtifactKind.MISSING
    }
}

private fun deleteArtifact(file: File) {
    val supportsUnlink = PlatformCompat.supportsOsApis()
    if (!supportsUnlink) {
        // Without Os.remove, fall back to File.delete invoked reflectively.
        val deleted = runCatching {
            // Any reflection failure, such as a missing method or a thrown exception, is caught by
            // runCatching and rethrown as IOException.
            File::class.java.getMethod("delete").invoke(file) as Boolean
        }
            .getOrElse { error -> throw IOException("fixed artifact unlink failed", error) }
        if (!deleted) {
            // A false result from File.delete counts as a failure.
            throw IOException("fixed artifact unlink failed")
        }
        return
    }
    try {
        // Os.remove follows POSIX remove, so it unlinks a file or removes an empty directory; any
        // errno is wrapped as IOException.
        Os.remove(file.absolutePath)
    } catch (error: ErrnoException) {
        throw IOException("fixed artifact unlink failed", error)
    }
}
