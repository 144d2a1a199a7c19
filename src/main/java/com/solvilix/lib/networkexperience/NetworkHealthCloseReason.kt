/*
 * Reasons a network health window closed, each carrying a lowercase snake_case wireValue string.
 */
package com.solvilix.lib.networkexperience

enum class NetworkHealthCloseReason(
    val wireValue: String,
) {
    FIVE_MINUTES(wireValue = "five_minutes"),
    BACKGROUND(wireValue = "background"),
    PROCESS_END(wireValue = "process_end"),
    NETWORK_CHANGE(wireValue = "network_change"),
    UNKNOWN(wireValue = "unknown"),
}
