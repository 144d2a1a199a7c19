/*
 * Thread-safe set of active import IDs; tryAcquire returns false while that ID is held, until
 * release removes it.
 */
package com.solvilix.kaoyan.externalpdf.upload

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class ImportRegistry {
    private val activeImports = ConcurrentHashMap.newKeySet<UUID>()

    fun tryAcquire(importId: UUID): Boolean = activeImports.add(importId)

    fun release(importId: UUID) {
        activeImports.remove(importId)
    }
}
