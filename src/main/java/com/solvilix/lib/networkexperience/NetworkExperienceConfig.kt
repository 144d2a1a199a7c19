/*
 * Holds network-experience settings, and only sampleRate is public. The private constructor leaves
 * defaults() as the only way to build one: sampling at 0.001, a 2000 ms timeout, mode disabled,
 * enabled false and fallback policy reject_and_use_fallbacks.
 */
package com.solvilix.lib.networkexperience

class NetworkExperienceConfig private constructor(
    val sampleRate: Double,
    private val timeoutMillis: Int,
    private val mode: String,
    private val enabled: Boolean,
    private val fallbackPolicy: String,
) {
    companion object {
        fun defaults(): NetworkExperienceConfig {
            return NetworkExperienceConfig(
                sampleRate = 0.001,
                timeoutMillis = 2_000,
                mode = "disabled",
                enabled = false,
                fallbackPolicy = "reject_and_use_fallbacks",
            )
        }
    }
}
