package com.solvilix.lib.networkexperience

/** How an interruption by system policy is reported. */
enum class SystemPolicyDisposition(val wireValue: String) {
    /** Cancelled without a network failure. */
    CANCEL_WITHOUT_NETWORK_FAILURE("cancel_without_network_failure"),

    /** Stopped after a network failure. */
    STOP_AFTER_NETWORK_FAILURE("stop_after_network_failure"),
}
