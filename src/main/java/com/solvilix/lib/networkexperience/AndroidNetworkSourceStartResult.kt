/*
 * Outcomes of starting the network source; the monitor stays started only after DEFAULT_CALLBACK.
 */
package com.solvilix.lib.networkexperience

internal enum class AndroidNetworkSourceStartResult {
    DEFAULT_CALLBACK,
    LEGACY_CONSERVATIVE,
    FAILED,
}
