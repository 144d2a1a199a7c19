/*
 * Keeps one EventQueue per store root key, held weakly so that queues nobody else references can
 * be garbage collected.
 */
package com.solvilix.lib.networkexperience

import java.lang.ref.WeakReference

internal object NetworkDiagnosticBudgetCoordinatorRegistry {
    private val coordinatorsByKey = linkedMapOf<String, WeakReference<EventQueue>>()

    @Synchronized
    fun coordinator(canonicalStoreRootKey: String): EventQueue {
        // Drops cleared entries first, so a key whose queue was collected gets a fresh queue.
        coordinatorsByKey.entries.removeAll { it.value.get() == null }
        return coordinatorsByKey[canonicalStoreRootKey]?.get()
            ?: EventQueue().also { coordinator ->
                coordinatorsByKey[canonicalStoreRootKey] = WeakReference(coordinator)
            }
    }
}
