/*
 * Hands out one shared ReservationCoordinator per canonical root directory. Coordinators are held
 * weakly, so any that are no longer used can be garbage-collected.
 */
package com.solvilix.lib.networkexperience

import java.io.File
import java.lang.ref.WeakReference

private object NetworkDiagnosticReservationCoordinatorRegistry {
    private val coordinators = mutableMapOf<String, WeakReference<ReservationCoordinator>>()

    @Synchronized
    fun coordinator(root: File): ReservationCoordinator {
        // Drop entries whose coordinator has been garbage collected.
        coordinators.entries.removeAll { it.value.get() == null }
        // canonicalPath resolves relative paths and links, so different spellings of one directory
        // share a single coordinator.
        val key = root.canonicalPath
        val existing = coordinators[key]?.get()
        if (existing != null) return existing
        return ReservationCoordinator().also { coordinators[key] = WeakReference(it) }
    }
}
