/*
 * Three visibility levels, each mapped to a lowercase wireValue string.
 */
package com.solvilix.lib.networkexperience

enum class AttemptVisibility(
    val wireValue: String,
) {
    COMPLETE("complete"),
    PARTIAL("partial"),
    UNAVAILABLE("unavailable"),
}
