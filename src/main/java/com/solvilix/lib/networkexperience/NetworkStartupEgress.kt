/*
 * toString hides ip and both times, while equals and copy still use them.
 */
package com.solvilix.lib.networkexperience

data class NetworkStartupEgress(
    val ip: String,
    val observedAt: String,
    val timestamp: Long,
) {
    override fun toString(): String = "NetworkStartupEgress(<redacted>)"
}
