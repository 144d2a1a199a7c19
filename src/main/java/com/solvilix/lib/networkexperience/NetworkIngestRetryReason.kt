/*
 * Names the reasons recorded for retrying a network ingest attempt.
 */
package com.solvilix.lib.networkexperience

enum class NetworkIngestRetryReason {
    PENDING,
    RATE_LIMITED,
    SERVICE_UNAVAILABLE,
    NETWORK_FAILURE,
    PROTOCOL_FAILURE,
}
