/*
 * Records the DNS lookups, TCP connects and connection acquisition seen during one request, then
 * builds a NetworkRequestScene from them. Each start event appends a record with outcome
 * "incomplete". The matching end event must find exactly one such record and fills in its end time
 * and result, so every end call depends on an earlier start call. The shared hostAllowed flag is
 * set by onDnsStart and onConnectionAcquired, and the connect and end handlers check it. Evicted
 * or ambiguous records either stop later matching or mark the report as truncated.
 */
package com.solvilix.lib.networkexperience

import android.os.Build
import okhttp3.Connection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.Collections
import java.util.IdentityHashMap
import java.util.Locale

internal class ConnectionTracker(
    private val startNetwork: NetworkInfo2,
    private val currentNetwork: () -> NetworkInfo2,
    private val startTimeNanos: Long,
    private val allowedHost: (String) -> Boolean,
    private val extras: NetworkStartupEgress?,
    private val sdkVersion: Int = Build.VERSION.SDK_INT
) {
    /**
     * Each list holds at most four records. The first record is never evicted.
     */
    private val dnsRecords = mutableListOf<NetworkSceneLookup>()
    private val connectRecords = mutableListOf<NetworkSceneConnect>()
    private var dnsSequence = 0L
    private var connectSequence = 0L
    private var dnsTruncated = false
    private var connectTruncated = false
    private var dataIncomplete = false
    /**
     * Only onConnectionAcquired sets this, so it stays null in the report if that method never ran
     * or returned early.
     */
    private var summary: NetworkScenePeer? = null
    /**
     * Holds the result of the latest allowedHost check. While it is false, the connect handlers
     * and both end handlers return without recording anything.
     */
    private var hostAllowed = true

    fun onDnsStart(host: String, timestamp: Long) {
        val normalized = host.lowercase(Locale.US)
        hostAllowed = allowedHost(normalized)
        if (!hostAllowed) return
        val start = elapsedMillis(timestamp) ?: return
        // Once the sequence reaches this ceiling, no further record is added and the report is
        // marked truncated.
        if (dnsSequence == 9007199254740991L) {
            dataIncomplete = true
            return
        }
        // Keeps the first record and drops the oldest one after it
        if (dnsRecords.size == 4) {
            // If the evicted record was still pending, its end event can no longer be matched, so
            // dnsTruncated turns off all later onDnsEnd handling. Example: with records 1 to 4
            // stored, a fifth start removes record 2, leaving 1, 3, 4 and 5.
            if (dnsRecords[1].outcome == "incomplete") dnsTruncated = true
            dnsRecords.removeAt(1)
            dataIncomplete = true
        }
        dnsSequence += 1L
        dnsRecords += NetworkSceneLookup(dnsSequence, normalized, start)
    }

    fun onDnsEnd(
        host: String,
        addresses: List<InetAddress>,
        timestamp: Long
    ) {
        if (dnsTruncated || !hostAllowed) return
        val matches = dnsRecords
            .withIndex()
            .filter { it.value.host == host.lowercase(Locale.US) && it.value.outcome == "incomplete" }
        // No match is ignored. More than one match means the pending lookups can't be told apart,
        // so DNS end handling stops for good.
        if (matches.size != 1) {
            if (matches.isNotEmpty()) dnsTruncated = true
            return
        }
        val index = matches.single().index
        val old = matches.single().value
        val end = elapsedMillis(timestamp) ?: return
        // An end that comes before its start leaves the record incomplete.
        if (end < old.startMs) return
        // At most four addresses are kept, and any that addressToIp rejects are dropped. For six
        // answers, four are stored, answerCount is 6 and the report is marked truncated.
        val observed = addresses
            .take(4)
            .mapNotNull(::addressToIp)
        if (observed.size < addresses.size) dataIncomplete = true
        dnsRecords[index] = old.copy(
            endMs = end,
            outcome = "success",
            addresses = observed,
            answerCount = addresses.size.coerceAtMost(65535)
        )
    }

    fun onConnectStart(
        address: InetSocketAddress,
        proxy: Proxy,
        timestamp: Long
    ) {
        if (!hostAllowed) return
        // A port outside 1..65535 drops the whole event.
        val port = address.port.takeIf { it in 1..65535 } ?: return
        val start = elapsedMillis(timestamp) ?: return
        if (connectSequence == 9007199254740991L) {
            dataIncomplete = true
            return
        }
        // Keeps the first record and drops the oldest one after it
        if (connectRecords.size == 4) {
            if (connectRecords[1].outcome == "incomplete") connectTruncated = true
            connectRecords.removeAt(1)
            dataIncomplete = true
        }
        connectSequence += 1L
        connectRecords += NetworkSceneConnect(
            seq = connectSequence,
            startMs = start,
            ip = address.address?.let(::addressToIp),
            port = port,
            proxy = proxy.type().name.lowercase(Locale.US)
        )
    }

    fun onConnectEnd(
        address: InetSocketAddress,
        proxy: Proxy,
        timestamp: Long,
        failure: Throwable? = null
    ) {
        if (!hostAllowed || connectTruncated) return
        // Without a resolvable IP the end can't be matched, so the event is ignored.
        val ip = address.address?.let(::addressToIp) ?: return
        val matches = connectRecords.withIndex().filter {
            it.value.ip == ip &&
                it.value.port == address.port &&
                it.value.proxy == proxy.type().name.lowercase(Locale.US) &&
                it.value.outcome == "incomplete"
        }
        // As in onDnsEnd, no match is ignored, while several matches turn off all later
        // connect-end handling.
        if (matches.size != 1) {
            if (matches.size > 1) connectTruncated = true
            return
        }
        val index = matches.single().index
        val old = matches.single().value
        val end = elapsedMillis(timestamp) ?: return
        if (end < old.startMs) return
        connectRecords[index] = old.copy(
            endMs = end,
            outcome = if (failure == null) "success" else "failure",
            error = failure?.let(::describeError)
        )
    }

    fun onConnectionAcquired(connection: Connection) {
        val route = connection.route()
        hostAllowed = allowedHost(route.address.url.host)
        if (!hostAllowed) return
        // The socket's peer address is used first and the route's address second. If neither is
        // available, nothing is recorded.
        val ip = connection.socket().inetAddress?.let(::addressToIp)
            ?: route.socketAddress.address?.let(::addressToIp)
            ?: return
        // The port may end up null when neither value is in range.
        val port = connection.socket().port.takeIf { it in 1..65535 }
            ?: route.socketAddress.port.takeIf { it in 1..65535 }
        val proxy = route.proxy.type().name.lowercase(Locale.US)
        // Only a successful connect that no earlier acquisition has claimed can match.
        val matches = connectRecords.withIndex().filter {
            it.value.ip == ip &&
                it.value.port == port &&
                it.value.proxy == proxy &&
                it.value.outcome == "success" &&
                !it.value.acquired
        }
        // Exactly one fresh connect means a new connection, "false", and that connect is marked
        // acquired so it is not matched again. No fresh connect, no pending connects and no lost
        // data means reuse, "true". Every ambiguous case gives "unknown".
        val reusedState = when {
            connectTruncated || matches.size > 1 -> "unknown"
            matches.size == 1 -> {
                val index = matches.single().index
                connectRecords[index] = matches.single().value.copy(acquired = true)
                "false"
            }

            connectRecords.none { it.outcome == "incomplete" } && !dataIncomplete -> "true"
            else -> "unknown"
        }
        summary = NetworkScenePeer(ip, port, proxy, reusedState)
    }

    fun buildReport(
        timestamp: Long,
        failure: Throwable?
    ): NetworkRequestScene {
        val chain = mutableListOf<NetworkSceneError>()
        // An identity-based set stops the walk when a cause chain loops back on itself.
        val seen = Collections.newSetFromMap(IdentityHashMap<Throwable, Boolean>())
        var current = failure
        var count = 0
        while (current != null && count < 8 && seen.add(current)) {
            count += 1
            // A throwable that describeError can't describe is left out and the report is marked
            // truncated.
            describeError(current)?.let(chain::add) ?: run { dataIncomplete = true }
            current = current.cause
        }
        // If a throwable is still left here, the chain was cut off by the limit of 8 or by a
        // cycle.
        if (current != null) dataIncomplete = true
        val end = currentNetwork()
        dataIncomplete = dataIncomplete ||
            startNetwork.evidence?.dnsServersTruncated == true ||
            end.evidence?.dnsServersTruncated == true
        return NetworkRequestScene(
            androidApi = sdkVersion,
            networkStart = networkSnapshot(startNetwork, 0L),
            networkEnd = elapsedMillis(timestamp)?.let { networkSnapshot(end, it) },
            dns = dnsRecords.toList(),
            connects = connectRecords.toList(),
            peerInfo = summary,
            errors = chain.toList(),
            startupEgress = extras,
            requestNanos = startTimeNanos,
            truncated = dataIncomplete
        )
    }

    /**
     * Converts a nanosecond timestamp to whole milliseconds since startTimeNanos, rounding down.
     * Example: 2_500_000 ns after the start gives 2. Earlier timestamps give null, and callers
     * then drop the event.
     */
    private fun elapsedMillis(timestamp: Long): Long? {
        val delta = timestamp - startTimeNanos
        if (delta < 0L) return null
        return delta / 1_000_000L
    }

    private fun networkSnapshot(
        network: NetworkInfo2,
        elapsed: Long
    ): NetworkSnapshot = NetworkSnapshot(
        offsetMs = elapsed,
        type = network.networkType,
        epoch = network.networkEpoch
            .takeIf { it in 1L..9007199254740991L },
        evidence = network.evidence ?: EvidenceRecord(
            if (sdkVersion in Build.VERSION_CODES.LOLLIPOP..Build.VERSION_CODES.M) {
                "unsupported"
            } else {
                "uninitialized"
            }
        )
    )
}
