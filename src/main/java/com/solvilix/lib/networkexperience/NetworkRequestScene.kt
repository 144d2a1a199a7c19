/*
 * Serializes one request's network context into a versioned JsonObject: snapshots, DNS lookups,
 * connect attempts, peer, error chain and startup egress. toJson builds the full object first and
 * checks its UTF-8 size against a byte limit. While it is too large, toJson removes detail in a
 * fixed order and sets truncated to true with each removal. It returns null if even the trimmed
 * object does not fit. equals and hashCode cover every constructor field, while toString prints
 * none of them.
 */
package com.solvilix.lib.networkexperience

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlin.math.min

class NetworkRequestScene(
    private val androidApi: Int,
    private val networkStart: NetworkSnapshot?,
    private val networkEnd: NetworkSnapshot?,
    private val dns: List<NetworkSceneLookup>,
    private val connects: List<NetworkSceneConnect>,
    private val peerInfo: NetworkScenePeer?,
    private val errors: List<NetworkSceneError>,
    private val startupEgress: NetworkStartupEgress?,
    private val requestNanos: Long,
    private val truncated: Boolean
) {

    fun toJson(maxBytes: Int): JsonObject? {
        // The limit is the smaller of 2,048 and maxBytes: maxBytes 5,000 gives 2,048, and a
        // negative maxBytes returns null at once.
        val limit = min(2_048, maxBytes)
        if (limit < 0) return null
        val json = JsonObject()
        json.addProperty("version", 1)
        json.addProperty("truncated", truncated)
        // android_api is written only for values from 21 through 999.
        if (androidApi in 21..999) json.addProperty("android_api", androidApi)
        networkStart?.let { json.add("network_start", it.toNetworkJson()) }
        networkEnd?.let { json.add("network_end", it.toNetworkJson()) }
        if (dns.isNotEmpty()) json.add("dns", JsonArray().also { array -> dns.forEach { array.add(it.toDnsJson()) } })
        if (connects.isNotEmpty()) json.add("connects", JsonArray().also { array -> connects.forEach { array.add(it.toProbeJson()) } })
        peerInfo?.let {
            val peer = JsonObject()
            peer.addProperty("ip", it.ip)
            if (it.port != null) peer.addProperty("port", it.port)
            peer.addProperty("proxy", it.proxy)
            peer.addProperty("reused", it.reused)
            json.add("peer", peer)
        }
        if (errors.isNotEmpty()) json.add("error_chain", JsonArray().also { array -> errors.forEach { array.add(it.toErrorJson()) } })
        startupEgress?.let { egress ->
            val ageMillis = requestNanos - egress.timestamp
            if (ageMillis >= 0L) {
                val egressJson = JsonObject()
                egressJson.addProperty("ip", egress.ip)
                egressJson.addProperty("source", "config_response")
                egressJson.addProperty("observed_at", egress.observedAt)
                egressJson.addProperty("age_ms", ageMillis / 1_000_000)
                json.add("startup_egress", egressJson)
            }
        }

        // Untrimmed output is returned as built, with truncated keeping the constructor value.
        if (json.fitsWithin(limit)) return json
        // Drop detail step by step until the serialized object fits the byte limit.
        listOf("dns", "connects").forEach { key ->
            val array = json.getAsJsonArray(key) ?: return@forEach
            // Repeatedly removing index 1 keeps the first and last entries: five lookups a to e
            // shrink to a and e; arrays of two or fewer are left alone here.
            while (!json.fitsWithin(limit) && array.size() > 2) {
                array.remove(1)
                json.markTruncated()
            }
        }
        // Trims addresses from the end of each DNS entry in turn, emptying one entry before
        // touching the next.
        json.getAsJsonArray("dns")?.forEach { element ->
            val addresses = element.asJsonObject.getAsJsonArray("addresses")
            while (!json.fitsWithin(limit) && addresses != null && addresses.size() > 0) {
                addresses.remove(addresses.size() - 1)
                json.markTruncated()
            }
        }
        listOf("network_start", "network_end").forEach { key ->
            val network = json.getAsJsonObject(key) ?: return@forEach
            val servers = network.getAsJsonArray("dns_servers") ?: return@forEach
            while (!json.fitsWithin(limit) && servers.size() > 0) {
                servers.remove(servers.size() - 1)
                json.markTruncated()
                // An emptied dns_servers array is removed rather than kept as [].
                if (servers.size() == 0) network.remove("dns_servers")
            }
        }
        if (!json.fitsWithin(limit) && json.has("startup_egress")) {
            json.remove("startup_egress")
            json.markTruncated()
        }
        val errors = json.getAsJsonArray("error_chain")
        // Removes error entries from the front but always keeps the final one.
        while (!json.fitsWithin(limit) && errors != null && errors.size() > 1) {
            errors.remove(0)
            json.markTruncated()
        }
        // As a last resort, drops dns, then connects, then peer, stopping once the object fits.
        listOf("dns", "connects", "peer").forEach { key ->
            if (!json.fitsWithin(limit) && json.has(key)) {
                json.remove(key)
                json.markTruncated()
            }
        }
        return if (json.fitsWithin(limit)) json else null
    }

    private fun JsonObject.fitsWithin(limit: Int): Boolean {
        // Each check serializes the whole object again, so every single removal re-encodes the
        // full JSON.
        return toString().toByteArray(Charsets.UTF_8).size <= limit
    }

    private fun JsonObject.markTruncated() {
        // Overwrites the truncated flag written at the start, so any trimming step forces it to
        // true.
        addProperty("truncated", true)
    }

    override fun toString(): String = "NetworkRequestScene(<redacted>)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkRequestScene) return false
        if (androidApi != other.androidApi) return false
        if (networkStart != other.networkStart) return false
        if (networkEnd != other.networkEnd) return false
        if (dns != other.dns) return false
        if (connects != other.connects) return false
        if (peerInfo != other.peerInfo) return false
        if (errors != other.errors) return false
        if (startupEgress != other.startupEgress) return false
        if (requestNanos != other.requestNanos) return false
        return truncated == other.truncated
    }

    override fun hashCode(): Int {
        var result = androidApi
        result = 31 * result + (networkStart?.hashCode() ?: 0)
        result = 31 * result + (networkEnd?.hashCode() ?: 0)
        result = 31 * result + dns.hashCode()
        result = 31 * result + connects.hashCode()
        result = 31 * result + (peerInfo?.hashCode() ?: 0)
        result = 31 * result + errors.hashCode()
        result = 31 * result + (startupEgress?.hashCode() ?: 0)
        result = 31 * result + requestNanos.hashCode()
        result = 31 * result + (if (truncated) 1 else 0)
        return result
    }
}
