/*
 * Names counters for upload attempts and their outcomes, each with a snake_case wire value.
 */
package com.solvilix.lib.networkexperience

/** Upload outcome counters, with their wire values. */
enum class NetworkUploadCounter(val wireValue: String) {
    ATTEMPTS_STARTED("attempts_started"),
    ACKNOWLEDGED("acknowledged"),
    PENDING("pending"),
    TRANSPORT_FAILED("transport_failed"),
    PROTOCOL_FAILED("protocol_failed"),
    CANCELLED("cancelled"),
    LOCAL_FAILED("local_failed")
}
