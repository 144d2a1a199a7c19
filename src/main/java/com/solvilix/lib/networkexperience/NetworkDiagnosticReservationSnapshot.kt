/*
 * Wraps reservation records in a read-only list copied at creation, so later changes to the
 * caller's list do not show up in records.
 */
package com.solvilix.lib.networkexperience

import java.util.Collections

/** Immutable snapshot of reservation records; toString redacts them. */
class NetworkDiagnosticReservationSnapshot private constructor(records: List<NetworkDiagnosticReservationRecord>) {
    /**
     * toList makes the copy and the unmodifiable wrapper blocks writes through records.
     */
    val records: List<NetworkDiagnosticReservationRecord> =
        Collections.unmodifiableList(records.toList())

    override fun toString(): String = "NetworkDiagnosticReservationSnapshot(<redacted>)"

    companion object {
        fun create(records: List<NetworkDiagnosticReservationRecord>): NetworkDiagnosticReservationSnapshot {
            return NetworkDiagnosticReservationSnapshot(records)
        }
    }
}
