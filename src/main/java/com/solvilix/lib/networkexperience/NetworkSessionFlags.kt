/*
 * A plain holder built through create. create's load argument becomes isValidated and interval
 * becomes the private label.
 */
package com.solvilix.lib.networkexperience

class NetworkSessionFlags private constructor(
    val isEnabled: Boolean,
    val isValidated: Boolean,
    private val label: String?,
    private val durationMillis: Long?,
) {
    companion object {
        fun create(
            isEnabled: Boolean, load: Boolean, interval: String?, durationMillis: Long?,
        ): NetworkSessionFlags {
            return NetworkSessionFlags(isEnabled, load, interval, durationMillis)
        }
    }
}
