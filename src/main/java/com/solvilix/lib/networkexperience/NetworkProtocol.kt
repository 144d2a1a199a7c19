/*
 * HTTP protocol versions, with UNKNOWN as fallback, each paired with a wireValue string.
 */
package com.solvilix.lib.networkexperience

enum class NetworkProtocol(
    val wireValue: String,
) {
    HTTP_1_1(wireValue = "http_1_1"),
    HTTP_2(wireValue = "http_2"),
    UNKNOWN(wireValue = "unknown"),
}
