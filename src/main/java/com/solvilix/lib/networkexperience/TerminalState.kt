package com.solvilix.lib.networkexperience

/** Terminal network result of a request. */
enum class TerminalState(val wireValue: String) {
    /**
     * Each constant has its own wireValue, independent of the constant name.
     */
    NETWORK_SUCCESS("network_success"),
    NETWORK_TIMEOUT("network_timeout"),
    NETWORK_ERROR("network_error"),
    CANCELLED("cancelled"),
    INVALID("invalid"),
}
