package com.solvilix.lib.networkexperience

/**
 * Bundles the four inputs unchanged. create is the only way to build one.
 */
class NetworkProbeContext private constructor(
    val snapshot: NetworkRequestMetrics,
    val target: HostRouteInfo,
    val network: NetworkInfo2,
    val identity: ClientIdentity,
) {
    companion object {
        fun create(
            snapshot: NetworkRequestMetrics,
            target: HostRouteInfo,
            network: NetworkInfo2,
            identity: ClientIdentity,
        ): NetworkProbeContext {
            return NetworkProbeContext(snapshot, target, network, identity)
        }
    }
}
