/*
 * Supplies the fallback path facts: type unknown, no IP families, proxy unknown, cost flags null.
 */
package com.solvilix.lib.networkexperience

internal fun defaultState(): NetworkPathFacts = NetworkPathFacts(
    networkType = NetworkType.UNKNOWN,
    cellularGeneration = CellularGeneration.NOT_APPLICABLE,
    hasIPv4 = false,
    hasIPv6 = false,
    proxyState = NetworkProxyState.UNKNOWN,
    isExpensive = null,
    isConstrained = null
)
