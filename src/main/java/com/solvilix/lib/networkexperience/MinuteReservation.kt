/*
 * Holds a reservation made of an epoch-millisecond time and a target digest, with equality defined
 * by both fields.
 */
package com.solvilix.lib.networkexperience

internal class MinuteReservation(
    val reservedAtEpochMillis: Long,
    val targetDigest: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MinuteReservation) {
            return false
        }

        if (reservedAtEpochMillis != other.reservedAtEpochMillis) {
            return false
        }
        if (targetDigest != other.targetDigest) {
            return false
        }

        return true
    }

    /**
     * Computes the time's hash times 31 plus the digest's hash, so any two reservations that are
     * equal under equals always hash alike.
     */
    override fun hashCode(): Int {
        return reservedAtEpochMillis.hashCode() * 31 + targetDigest.hashCode()
    }

    override fun toString(): String {
        return (
            "NetworkDiagnosticMinuteReservation(" +
                "reservedAtEpochMillis=$reservedAtEpochMillis, " +
                "targetDigest=$targetDigest" +
                ")"
            )
    }
}
