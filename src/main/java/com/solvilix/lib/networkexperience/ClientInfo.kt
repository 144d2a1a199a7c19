package com.solvilix.lib.networkexperience

/**
 * Only appVersion is required; device, runtime and network may be null. Instances come only from
 * create.
 */
class ClientInfo private constructor(
    val appVersion: kotlin.String,
    val device: HostRouteInfo?,
    val runtime: ConnectionOption?,
    val network: ConnectionType?,
) {
    companion object {
        fun create(
            appVersion: kotlin.String,
            device: HostRouteInfo?,
            runtime: ConnectionOption?,
            network: ConnectionType?,
        ): ClientInfo {
            return ClientInfo(
                appVersion,
                device,
                runtime,
                network,
            )
        }
    }
}
