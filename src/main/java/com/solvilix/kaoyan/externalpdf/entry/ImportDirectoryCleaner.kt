/*
 * Deletes each entry under an import root whose name is not the string form of an active import
 * ID, or creates the root if it is missing.
 */
package com.solvilix.kaoyan.externalpdf.entry

import java.io.File
import java.util.UUID

object ImportDirectoryCleaner {
    // Each root directory is cleaned at most once per process.
    private val processedPaths = mutableSetOf<String>()

    @Synchronized
    fun clearInactiveImports(rootDirectory: File, activeImportIds: Set<UUID>) {
        val rootPath = rootDirectory.absoluteFile.normalize().path
        // The normalized absolute path is the key, so a repeated call for the same root does
        // nothing, even with different IDs.
        if (!processedPaths.add(rootPath)) return
        if (!rootDirectory.exists()) {
            rootDirectory.mkdirs()
            return
        }
        val activeNames = activeImportIds.map(UUID::toString).toSet()
        rootDirectory.listFiles().orEmpty().forEach { child ->
            if (child.name !in activeNames) child.deleteRecursively()
        }
    }
}
