package com.solvilix.lib.networkexperience

/** Ordered request-lifecycle stages that can hold request-scoped latency. */
enum class RequestStage(val wireValue: String) {

    /** Time the request waited before it started. */
    QUEUE("queue"),

    /** Time spent resolving the host to socket addresses. */
    DNS("dns"),

    /** Time spent opening the connection to the selected address. */
    CONNECT("connect"),

    /** Time spent completing TLS after the connection is available. */
    TLS("tls"),

    /** Time spent writing the request. */
    REQUEST_SEND("request_send"),

    /** Time from complete request send to the first response headers/status. */
    RESPONSE_WAIT("response_wait"),

    /** Time from response headers to final response-body delivery. */
    RESPONSE_RECEIVE("response_receive"),
}
