package com.solvilix.lib.networkexperience

/** How an active DNS diagnostic lookup ended, by its wire name. */
enum class NetworkDiagnosticResolutionOutcome(val wireValue: String) {
    SUCCESS("success"),
    TIMEOUT("timeout"),
    ERROR("error"),
    CANCELLED("cancelled"),
    UNAVAILABLE("unavailable"),
}
