/*
 * Lists the two IP address families, each with its lowercase wire string.
 */
package com.solvilix.lib.networkexperience

enum class NetworkDiagnosticQueryFamily(internal val wireValue: String) {
    IPV4("ipv4"),
    IPV6("ipv6")
}
