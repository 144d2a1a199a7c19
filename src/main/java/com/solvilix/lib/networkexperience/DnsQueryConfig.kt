/*
 * Holds the parameters of one DNS query and throws IllegalArgumentException at construction when
 * the host, timeout or byte limit is out of range.
 */
package com.solvilix.lib.networkexperience

class DnsQueryConfig(
    val host: String,
    val family: NetworkDiagnosticQueryFamily,
    val timeoutMilliseconds: Int,
    private val maximumTransferredBytes: Int,
) {
    init {
        require(HostnameValidator.isValidHostname(host)) { "host is not a valid DNS hostname" }
        // Bounds are inclusive, so 100 and 3000 pass while 99 throws.
        require(timeoutMilliseconds in 100..3_000) { "timeoutMilliseconds is outside Contract v1 bounds" }
        require(maximumTransferredBytes in 0..65_536) {
            "maximumTransferredBytes is outside Contract v1 bounds"
        }
    }
}
