/*
 * Bundles a request's metrics snapshot, classified target, network info and client identity into
 * one value, built only through create, which passes all four through unchanged.
 */
package com.solvilix.lib.networkexperience

class NetworkProbeContext private constructor(
    val snapshot: NetworkRequestMetrics,
    val target: ClassifiedTarget,
    val network: NetworkInfo2,
    val identity: ClientIdentity,
) {
    companion object {
        fun create(
            snapshot: NetworkRequestMetrics,
            target: ClassifiedTarget,
            network: NetworkInfo2,
            identity: ClientIdentity,
        ): NetworkProbeContext {
            return NetworkProbeContext(snapshot, target, network, identity)
        }
    }
}
