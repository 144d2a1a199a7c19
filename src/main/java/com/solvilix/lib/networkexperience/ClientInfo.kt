/*
 * Read-only holder of an app version plus optional device, runtime and network descriptors; the
 * private constructor leaves create as the only builder, and it passes its arguments through
 * unchanged.
 */
package com.solvilix.lib.networkexperience

class ClientInfo private constructor(
    val appVersion: kotlin.String,
    val device: ClassifiedTarget?,
    val runtime: ConnectionOption?,
    val network: IpCategory?,
) {
    companion object {
        fun create(
            appVersion: kotlin.String,
            device: ClassifiedTarget?,
            runtime: ConnectionOption?,
            network: IpCategory?,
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
