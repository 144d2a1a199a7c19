/*
 * Picks the listening strategy from the SDK level: 24 and above use the default network callback,
 * and anything lower uses the legacy active-network snapshot.
 */
package com.solvilix.lib.networkexperience

internal enum class AndroidNetworkListeningStrategy {
    LEGACY_ACTIVE_NETWORK_SNAPSHOT,
    DEFAULT_NETWORK_CALLBACK,
    ;

    companion object {
        fun forSdkInt(sdkInt: Int): AndroidNetworkListeningStrategy {
            return if (sdkInt >= 24) {
                DEFAULT_NETWORK_CALLBACK
            } else {
                LEGACY_ACTIVE_NETWORK_SNAPSHOT
            }
        }
    }
}
