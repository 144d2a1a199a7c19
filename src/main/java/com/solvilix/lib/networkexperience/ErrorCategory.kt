/*
 * Error categories, each mapped to a snake_case wireValue. DNS, connect and TLS failures are split
 * into finer causes; for example, TLS_TIMEOUT is written as "tls_timeout". The list ends with
 * OTHER_NETWORK_ERROR and UNKNOWN.
 */
package com.solvilix.lib.networkexperience

enum class ErrorCategory(
    val wireValue: String,
) {
    NO_NETWORK("no_network"),
    DNS_FAILURE("dns_failure"),
    DNS_TIMEOUT("dns_timeout"),
    CONNECT_REFUSED("connect_refused"),
    CONNECT_RESET("connect_reset"),
    CONNECT_TIMEOUT("connect_timeout"),
    TLS_CERTIFICATE_EXPIRED("tls_certificate_expired"),
    TLS_HOSTNAME_MISMATCH("tls_hostname_mismatch"),
    TLS_CHAIN_INVALID("tls_chain_invalid"),
    TLS_HANDSHAKE_FAILURE("tls_handshake_failure"),
    TLS_TIMEOUT("tls_timeout"),
    REQUEST_SEND_FAILURE("request_send_failure"),
    RESPONSE_TIMEOUT("response_timeout"),
    RESPONSE_RECEIVE_FAILURE("response_receive_failure"),
    PROTOCOL_ERROR("protocol_error"),
    OTHER_NETWORK_ERROR("other_network_error"),
    UNKNOWN("unknown"),
}
