/*
 * Holds one reservation whose fields have all been checked: a UUID id, two 64-character lowercase
 * hex digests, a digit-shaped day string and a timestamp. create is the only entry point. It
 * returns null instead of throwing when any check fails, because runCatching turns failed require
 * calls into null. equals and hashCode cover all five fields, while toString hides them.
 */
package com.solvilix.lib.networkexperience

import java.util.UUID

/** Local reservation record. toString redacts its values. */
class NetworkDiagnosticReservationRecord private constructor(
    val reservationId: String,
    val dailyDeviceTokenDigest: String,
    val targetDigest: String,
    val deviceTokenDay: String,
    val timestampMillis: Long,
) {
    override fun equals(other: Any?): Boolean = other is NetworkDiagnosticReservationRecord && reservationId == other.reservationId && dailyDeviceTokenDigest == other.dailyDeviceTokenDigest && targetDigest == other.targetDigest && deviceTokenDay == other.deviceTokenDay && timestampMillis == other.timestampMillis
    /**
     * Combines the same five fields as equals with the usual multiply-by-31 scheme, so equal
     * records hash alike.
     */
    override fun hashCode(): Int = (((reservationId.hashCode() * 31 + dailyDeviceTokenDigest.hashCode()) * 31 + targetDigest.hashCode()) * 31 + deviceTokenDay.hashCode()) * 31 + timestampMillis.hashCode()
    override fun toString(): String = "NetworkDiagnosticReservationRecord(<redacted>)"

    companion object {
        /**
         * Accepts version digits 1–5 and variant nibbles 8, 9, a or b, in either letter case.
         */
        private val UUID_REGEX = Regex("^[0-9a-f]{8}-[0-9a-f]{4}-[1-5][0-9a-f]{3}-[89ab][0-9a-f]{3}-[0-9a-f]{12}$", RegexOption.IGNORE_CASE)
        /**
         * Lowercase only: a digest written in uppercase hex makes create return null.
         */
        private val DIGEST_REGEX = Regex("^[a-f0-9]{64}$")
        private val DAY_REGEX = Regex("^[0-9]{4}-[0-9]{2}-[0-9]{2}$")

        fun create(
            reservationID: String,
            dailyDeviceTokenDigest: String,
            targetDigest: String,
            deviceTokenDay: String,
            timestampMillis: Long,
        ): NetworkDiagnosticReservationRecord? = runCatching {
            // The round trip through UUID.fromString also rejects a string that the parser would
            // read as a different UUID.
            require(UUID_REGEX.matches(reservationID) && UUID.fromString(reservationID).toString().equals(reservationID, ignoreCase = true))
            require(DIGEST_REGEX.matches(dailyDeviceTokenDigest) && DIGEST_REGEX.matches(targetDigest) && DAY_REGEX.matches(deviceTokenDay))
            // deviceTokenDay must be the token day (Asia/Shanghai) of timestampMillis, so a record cannot mix a
            // timestamp with another day's token.
            require(TimestampFormat.formatDate(timestampMillis) == deviceTokenDay)
            NetworkDiagnosticReservationRecord(reservationID, dailyDeviceTokenDigest, targetDigest, deviceTokenDay, timestampMillis)
        }.getOrNull()
    }
}
