/*
 * Turns scene records for connect attempts, errors, lookups and network snapshots into Gson
 * objects, and checks and canonicalizes IP text. The four public extension functions pass their
 * receiver to the private builders. Optional values are left out of the output instead of being
 * written as JSON null. normalizeIp returns null for anything it rejects, and addressToIp sends
 * InetAddress values through it.
 */
package com.solvilix.lib.networkexperience

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.net.InetAddress
import okhttp3.HttpUrl

/** Contract vocabulary JSON helpers only: no scoring, aggregation, or manifest logic. */
internal fun NetworkSceneConnect.toProbeJson(): JsonObject = buildProbeJson(this)
internal fun NetworkSceneError.toErrorJson(): JsonObject = buildErrorJson(this)
internal fun NetworkSceneLookup.toDnsJson(): JsonObject = buildDnsJson(this)
internal fun NetworkSnapshot.toNetworkJson(): JsonObject = buildNetworkJson(this)

internal fun normalizeIp(raw: String): String? {
    // Text of 46 characters or more, zone suffixes with '%', and bracketed forms are rejected
    // before any parsing.
    if (raw.isEmpty() || raw.length >= 46 || '%' in raw || '[' in raw || ']' in raw) return null
    val isIpv6 = ':' in raw
    return if (!isIpv6) {
        val octets = raw.split('.')
        // Any count of parts other than four is rejected, so "1.2.3" and "1.2.3.4.5" both give
        // null.
        if (octets.size != 4) null else {
            octets.forEach { part ->

                if (part.isEmpty() || part.length > 3 || part.any { it !in '0'..'9' }) return null
                if (part.length > 1 && part[0] == '0') return null
                // With at most three digits the value is at most 999, so this range check is what
                // rejects a part such as "256".
                if (part.toInt() !in 0..255) return null
            }
            // Valid IPv4 input is already canonical and is returned unchanged.
            raw
        }
    } else {
        // Only hex digits, colons and dots may appear in an IPv6 literal.
        if (raw.any { it !in "0123456789abcdefABCDEF:." }) return null
        // HttpUrl canonicalizes the IP literal; no hostname lookup occurs.
        try {
            HttpUrl.Builder().scheme("https").host(raw).build().host.let {
                // If the canonical host has no colon, it is checked again as IPv4 text; otherwise
                // it is returned as the IPv6 literal.
                if (':' !in it) normalizeIp(it) else it
            }
        } catch (_: IllegalArgumentException) {
            // Text that HttpUrl does not accept as a host gives null instead of propagating the
            // exception.
            null
        }
    }
}

internal fun addressToIp(address: InetAddress): String? =
    InetAddress.getByAddress(address.address).hostAddress?.let { normalizeIp(it) }

private fun buildProbeJson(connect: NetworkSceneConnect): JsonObject = JsonObject().apply {
    addProperty("seq", connect.seq)
    addProperty("start_ms", connect.startMs)
    // end_ms is written only when it is set, for example while the attempt has not ended.
    connect.endMs?.let { addProperty("end_ms", it) }
    connect.ip?.let { addProperty("ip", it) }
    addProperty("port", connect.port)
    addProperty("proxy", connect.proxy)
    addProperty("outcome", connect.outcome)
    // The error is nested as an object holding its class and an optional errno.
    connect.error?.let { add("error", buildErrorJson(it)) }
}

private fun buildErrorJson(error: NetworkSceneError): JsonObject = JsonObject().apply {
    addProperty("class", error.className)
    error.errno?.let { addProperty("errno", it) }
}

private fun buildDnsJson(lookup: NetworkSceneLookup): JsonObject = JsonObject().apply {
    addProperty("seq", lookup.seq)
    addProperty("host", lookup.host)
    addProperty("start_ms", lookup.startMs)
    lookup.endMs?.let { addProperty("end_ms", it) }
    addProperty("outcome", lookup.outcome)
    lookup.addresses?.let { addressValues ->
        add("addresses", JsonArray().apply { addressValues.forEach { add(it) } })
    }
    lookup.answerCount?.let { addProperty("answer_count", it) }
}

private fun buildNetworkJson(snapshot: NetworkSnapshot): JsonObject = JsonObject().apply {
    addProperty("offset_ms", snapshot.offsetMs)
    addProperty("type", snapshot.type.wireValue)
    addProperty("source", snapshot.evidence.source)
    // Only epochs below 2^53 are written, so JSON numbers stay exact.
    snapshot.epoch?.takeIf { it in 1L until (1L shl 53) }?.let { addProperty("network_epoch", it) }
    // The evidence fields below are written only for callback-sourced snapshots; other sources get
    // just offset, type, source and epoch.
    if (snapshot.evidence.source == "callback") {
        addProperty("default_state", snapshot.evidence.defaultState)
        addProperty("validated", snapshot.evidence.validated.booleanToString())
        addProperty("internet", snapshot.evidence.internet.booleanToString())
        addProperty("captive_portal", snapshot.evidence.captivePortal.booleanToString())
        addProperty("blocked", snapshot.evidence.blocked.booleanToString())
        addProperty("private_dns_active", snapshot.evidence.privateDnsActive.booleanToString())
        snapshot.evidence.dnsServers?.let { addresses ->
            add("dns_servers", JsonArray().apply { addresses.forEach { add(it) } })
        }
    }
}

/**
 * Each of these flags becomes "true", "false" or "unknown", so a null flag is still written.
 */
private fun Boolean?.booleanToString(): String = this?.toString() ?: "unknown"
