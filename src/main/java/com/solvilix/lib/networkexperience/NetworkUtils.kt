/*
 * Small helpers that map OkHttp protocols and address byte lengths to this library's enums, bound
 * elapsed times, add longs without overflow and validate host, request id and traceparent strings.
 */
package com.solvilix.lib.networkexperience

import okhttp3.Protocol
import java.net.InetAddress

internal val hostPattern = Regex("[A-Za-z0-9._:-]{1,128}")

/**
 * A non-positive right is ignored, so it never lowers left. For example, clampedSum(Long.MAX_VALUE
 * - 1, 5) returns Long.MAX_VALUE.
 */
internal fun clampedSum(left: Long, right: Long): Long =
    if (right <= 0L) {
        left
    } else if (left <= Long.MAX_VALUE - right) {
        left + right
    } else {
        Long.MAX_VALUE
    }

internal fun networkProtocol(protocol: Protocol): NetworkProtocol = when (protocol) {
    Protocol.HTTP_1_1 -> NetworkProtocol.HTTP_1_1
    // HTTP/2 with prior knowledge is reported as plain HTTP/2.
    Protocol.HTTP_2, Protocol.H2_PRIOR_KNOWLEDGE -> NetworkProtocol.HTTP_2
    else -> NetworkProtocol.UNKNOWN
}

/**
 * A difference outside 0 to 600 seconds gives null, and division truncates. For example, 1_500_000
 * ns gives 1.
 */
internal fun elapsedMillis(startNanos: Long, endNanos: Long): Int? =
    ((endNanos - startNanos).takeIf { it in 0..600_000_000_000L })?.div(1_000_000L)?.toInt()

/**
 * Uses the byte length of the raw address: 4 for IPv4 and 16 for IPv6.
 */
internal fun addressFamily(address: InetAddress): AddressFamily = when (address.address.size) {
    4 -> AddressFamily.IPV4
    16 -> AddressFamily.IPV6
    else -> AddressFamily.UNKNOWN
}

/**
 * Uses an exact, case-sensitive match on wireValue, and an unmatched value gives null.
 */
internal fun httpMethod(value: String?): HttpMethod? =
    HttpMethod.values().firstOrNull { it.wireValue == value }

/**
 * Extension form of the same mapping as networkProtocol.
 */
internal fun okhttp3.Protocol.toNetworkProtocol(): NetworkProtocol = when (this) {
    okhttp3.Protocol.HTTP_1_1 -> NetworkProtocol.HTTP_1_1
    okhttp3.Protocol.HTTP_2, okhttp3.Protocol.H2_PRIOR_KNOWLEDGE -> NetworkProtocol.HTTP_2
    else -> NetworkProtocol.UNKNOWN
}

/** A W3C traceparent value (version-trace id-parent id-flags), or null when the header has another form. */
internal fun String?.traceparent(): String? =
    this?.takeIf { Regex("^[0-9a-f]{2}-[0-9a-f]{32}-[0-9a-f]{16}-[0-9a-f]{2}$").matches(it) }

/** Adds without wrapping past Long.MAX_VALUE. */
internal fun saturatedAdd(a: Long, b: Long): Long = if (b > 0 && a > Long.MAX_VALUE - b) Long.MAX_VALUE else a + b

/** The X-Request-ID form that events keep: 1 to 128 letters, digits, '.', '_', ':' or '-'. */
internal val requestIdPattern = Regex("^[A-Za-z0-9._:-]{1,128}$")
