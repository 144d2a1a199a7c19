package com.solvilix.lib.networkexperience

/** Destination-address resolver source for the measured connection. */
enum class ResolverSource(val wireValue: String) {
    /**
     * Each constant has its own wireValue, independent of the constant name.
     */
    SYSTEM_DNS("system_dns"),
    HTTPDNS("httpdns"),
    CACHED_DNS("cached_dns"),
    STATIC_MAPPING("static_mapping"),
    UNKNOWN("unknown"),
    NOT_APPLICABLE("not_applicable"),
}
