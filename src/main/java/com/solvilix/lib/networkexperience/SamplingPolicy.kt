/*
 * Only the exact, case-sensitive strings "any" and "avoid_expensive" parse; anything else gives
 * null.
 */
package com.solvilix.lib.networkexperience

class SamplingPolicy private constructor(
    private val value: String,
) {
    companion object {
        fun parse(value: String): SamplingPolicy? =
            if (value == "any" || value == "avoid_expensive") SamplingPolicy(value) else null
    }
}
