/*
 * Summary of one HTTPDNS lookup: address families found and answer origin.
 */
package com.solvilix.lib.networkexperience.bizcore

internal class DnsLookupResult(
    val host: String,
    val hasIpv4: Boolean,
    val hasIpv6: Boolean,
    val isFromLocalDns: Boolean,
    val isExpired: Boolean,
)
