package com.solvilix.lib.networkexperience

/**
 * Callers must accept a null snapshot and record the event without identity.
 */
interface SnapshotProvider {
    /**
     * Returns an identity snapshot for the current request, or null when no installation
     * identity is available.
     */
    fun snapshot(): ClientIdentity?
}
