package com.solvilix.lib.networkexperience

/**
 * How a network path was observed: its source ("callback", "uninitialized", "unsupported"), and
 * for a callback whether the default network was present and what it reported. Null means unknown.
 */
data class EvidenceRecord(
    val source: String,
    val defaultState: String? = null,
    val validated: Boolean? = null,
    val internet: Boolean? = null,
    val captivePortal: Boolean? = null,
    val blocked: Boolean? = null,
    val privateDnsActive: Boolean? = null,
    val dnsServers: List<String>? = null,
    val dnsServersTruncated: Boolean = false,
)
