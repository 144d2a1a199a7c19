/*
 * Snapshot of a link's IPv4/IPv6 presence, proxy, DNS servers and private DNS state; nullable
 * fields may be absent.
 */
package com.solvilix.lib.networkexperience

internal data class AndroidLinkPropertiesObservation(
    val hasIPv4: Boolean,
    val hasIPv6: Boolean,
    val hasHttpProxy: Boolean?,
    val dnsServers: List<String>?,
    val privateDnsActive: Boolean?,
    val dnsServersTruncated: Boolean,
)
