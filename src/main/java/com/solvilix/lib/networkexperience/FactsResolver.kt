package com.solvilix.lib.networkexperience

/** Turns what Android reports about the default network into the path facts that events carry. */
internal object FactsResolver {
    /** Unmetered when the network says so, or (API 30 and up) is temporarily not metered. */
    fun resolveFlags(sdkInt: Int, notMetered: Boolean, temporarilyNotMetered: Boolean): Boolean =
        notMetered || (sdkInt >= 30 && temporarilyNotMetered)

    /** Null while the transport reports no network. */
    fun combine(
        capabilities: AndroidNetworkCapabilitiesObservation,
        link: AndroidLinkPropertiesObservation,
    ): NetworkPathFacts? {
        val type = when (capabilities.transport) {
            AndroidNetworkTransport.WIFI -> NetworkType.WIFI
            AndroidNetworkTransport.CELLULAR -> NetworkType.CELLULAR
            AndroidNetworkTransport.ETHERNET -> NetworkType.ETHERNET
            AndroidNetworkTransport.VPN, AndroidNetworkTransport.OTHER -> NetworkType.OTHER
            AndroidNetworkTransport.NONE -> return null
        }
        val generation = if (type != NetworkType.CELLULAR) {
            CellularGeneration.NOT_APPLICABLE
        } else {
            when (capabilities.cellularRadioType) {
                1, 2, 4, 7, 11, 16 -> CellularGeneration.G2
                3, 5, 6, 8, 9, 10, 12, 14, 15, 17 -> CellularGeneration.G3
                13, 18 -> CellularGeneration.G4
                20 -> CellularGeneration.G5
                else -> CellularGeneration.UNKNOWN
            }
        }
        val proxy = when {
            capabilities.transport == AndroidNetworkTransport.VPN -> NetworkProxyState.VPN
            link.hasHttpProxy == true -> NetworkProxyState.PROXY
            link.hasHttpProxy == false -> NetworkProxyState.NONE
            else -> NetworkProxyState.UNKNOWN
        }
        return NetworkPathFacts(type, generation, link.hasIPv4, link.hasIPv6, proxy, capabilities.isExpensive, capabilities.isConstrained)
    }
}
