/*
 * Strict textual checks on single address strings, used to filter HTTPDNS answers.
 */
package com.solvilix.lib.networkexperience.bizcore

import java.net.Inet6Address
import java.net.InetAddress

internal fun isIpv4Address(value: String): Boolean = value.isStrictIpv4()

internal fun isIpv6Address(value: String): Boolean = value.isStrictIpv6()

private fun String.isStrictIpv4(): Boolean {
    val parts = split('.')
    if (parts.size != 4) {
        return false
    }
    return parts.all { part ->
        if (part.isEmpty() || part.length > 3 || part.any { it !in '0'..'9' }) {
            return@all false
        }
        val value = part.toIntOrNull() ?: return@all false
        value in 0..255
    }
}

private fun String.isStrictIpv6(): Boolean {
    if (!contains(':')) {
        return false
    }
    // Only hex digits, colons and dots get past this filter, so getByName parses a literal and
    // never looks up a host name.
    val allowed = setOf(':', '.')
    for (character in this) {
        if (character in allowed) {
            continue
        }
        if (character !in '0'..'9' && character.lowercaseChar() !in 'a'..'f') {
            return false
        }
    }
    return try {
        InetAddress.getByName(this) is Inet6Address
    } catch (_: Exception) {
        false
    }
}
