/*
 * Size and lifetime limits for an event queue, where each default equals its allowed maximum.
 */
package com.solvilix.lib.networkexperience

internal data class ReliableEventQueueConfiguration(
    val maxBytes: Long = 2_097_152L,
    val eventTtlSeconds: Long = 86_400L,
    val totalDiskMaxBytes: Long = 3_145_728L,
) {
    init {
        // Any out-of-range value throws IllegalArgumentException at construction, and copy also
        // runs these checks.
        require(maxBytes in 65_536..2_097_152)
        require(eventTtlSeconds in 300..86_400)
        require(totalDiskMaxBytes in 131_072..3_145_728)
    }

    companion object
}
