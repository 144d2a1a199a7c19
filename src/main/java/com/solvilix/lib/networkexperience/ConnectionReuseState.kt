/*
 * Connection reuse states with snake_case wireValue strings, including unknown and not_applicable.
 */
package com.solvilix.lib.networkexperience

enum class ConnectionReuseState(
    val wireValue: String,
) {
    REUSED("reused"),
    NEW("new"),
    UNKNOWN("unknown"),
    NOT_APPLICABLE("not_applicable"),
}
