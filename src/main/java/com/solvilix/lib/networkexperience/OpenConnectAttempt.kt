/*
 * Holds a connect attempt's start nanos and a mutable flag for recorded connect timing.
 */
package com.solvilix.lib.networkexperience

internal data class OpenConnectAttempt(
    val startedNanos: Long,
    var connectTimingRecorded: Boolean = false,
)
