package com.solvilix.lib.networkexperience

import java.util.UUID

/** Who sent an event: the installation, and the signed-in user when there is one. */
data class ClientIdentity(
    val installationId: UUID,
    val userId: String?,
) {
    override fun toString(): String = "ClientIdentity(<redacted>)"
}
