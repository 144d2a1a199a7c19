package com.solvilix.lib.networkexperience

import okhttp3.Protocol
import java.net.InetAddress

internal val hostPattern = Regex("[A-Za-z0-9._:-]{1,128}")

/**
 * A non-positive right returns left, e.g. clampedSum(5, -3) = 5. Sums past Long.MAX_VALUE clamp to
 * it.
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
    Protocol.HTTP_2, Protocol.H2_PRIOR_KNOWLEDGE -> NetworkProtocol.HTTP_2
    else -> NetworkProtocol.UNKNOWN
}

/**
 * Negative spans or spans over 600 s give null. Otherwise nanoseconds are truncated to millis,
 * e.g. 1_999_999 gives 1.
 */
internal fun elapsedMillis(startNanos: Long, endNanos: Long): Int? =
    ((endNanos - startNanos).takeIf { it in 0..600_000_000_000L })?.div(1_000_000L)?.toInt()

/**
 * Raw address length decides the family: 4 bytes or 16 bytes.
 */
internal fun addressFamily(address: InetAddress): AddressFamily = when (address.address.size) {
    4 -> AddressFamily.IPV4
    16 -> AddressFamily.IPV6
    else -> AddressFamily.UNKNOWN
}

internal fun httpMethod(value: String?): HttpMethod? =
    HttpMethod.values().firstOrNull { it.wireValue == value }
