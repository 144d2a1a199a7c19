package com.solvilix.lib.networkexperience

/** Cause of the terminal transition. */
enum class TerminationOrigin(val wireValue: String) {
    /**
     * Each constant has its own wireValue, independent of the constant name.
     */
    NATURAL("natural"),
    USER("user"),
    LIFECYCLE("lifecycle"),
    SYSTEM_POLICY("system_policy"),
    UNKNOWN("unknown"),
}
