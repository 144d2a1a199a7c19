/*
 * Address families, each carrying the lowercase string used as its wireValue.
 */
package com.solvilix.lib.networkexperience

enum class AddressFamily(
    val wireValue: String,
) {
    IPV4("ipv4"),
    IPV6("ipv6"),
    MIXED("mixed"),
    UNKNOWN("unknown"),
    NOT_APPLICABLE("not_applicable"),
}
