/*
 * Holds small shared helpers: writing identity fields into JSON, forcing a file to disk, and the
 * id pattern.
 */
package com.solvilix.lib.networkexperience

import android.system.Os
import android.system.OsConstants
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.io.File

internal fun JsonObject.addIdentity(identity: ClientIdentity) {
    addProperty("installation_id", identity.installationId.toString())
    // An absent userId is written as an explicit JSON null, so the user_id key is always present.
    if (identity.userId == null) add("user_id", JsonNull.INSTANCE) else {
        addProperty("user_id", identity.userId)
    }
}

/**
 * Opens the file read-only and fsyncs it. The descriptor is closed even if fsync throws.
 */
internal fun syncFile(file: File) {
    val descriptor = Os.open(file.absolutePath, OsConstants.O_RDONLY, 0)
    try {
        Os.fsync(descriptor)
    } finally {
        Os.close(descriptor)
    }
}

/**
 * Accepts 1 to 64 letters, digits, underscores or hyphens, so an empty string fails.
 */
internal val ID_PATTERN = Regex("^[A-Za-z0-9_-]{1,64}$")
