/*
 * Stages declared from pre_request through DNS, connect, TLS and send to response receive, each
 * with a wireValue string.
 */
package com.solvilix.lib.networkexperience

enum class FailureStage(
    val wireValue: String,
) {
    PRE_REQUEST("pre_request"),
    DNS("dns"),
    CONNECT("connect"),
    TLS("tls"),
    REQUEST_SEND("request_send"),
    RESPONSE_WAIT("response_wait"),
    RESPONSE_RECEIVE("response_receive"),
    UNKNOWN("unknown"),
    NOT_APPLICABLE("not_applicable"),
}
