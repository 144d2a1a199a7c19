package com.solvilix.lib.networkexperience

import java.util.UUID

/**
 * Snapshots identity for each captured event.
 *
 * The installation id is read once from [RequestIdentityStore] at construction; if that read
 * fails, snapshot() returns null. The user id is read on every snapshot() call and is dropped
 * when the read fails or the value does not match the expected pattern.
 */
class RequestIdentitySnapshotProvider(
    store: RequestIdentityStore,
    private val userId: () -> String,
) : SnapshotProvider {
    /**
     * A failed read is never retried, so this provider returns null from every snapshot.
     */
    private val installationId: UUID? = runCatching { store.getOrCreateInstallationId() }.getOrNull()

    override fun snapshot(): ClientIdentity? {
        val installationId = this.installationId ?: return null
        val userId = runCatching { this.userId.invoke() }.getOrNull()
            ?.takeIf { FieldValidator.matchesId(it) }

        return ClientIdentity(installationId, userId)
    }
}
