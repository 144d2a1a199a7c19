/*
 * Describes a network path, and rejects a network type and cellular generation that disagree.
 */
package com.solvilix.lib.networkexperience

data class NetworkPathFacts(
    val networkType: NetworkType,
    val cellularGeneration: CellularGeneration,
    val hasIPv4: Boolean,
    val hasIPv6: Boolean,
    val proxyState: NetworkProxyState,
    val isExpensive: Boolean?,
    val isConstrained: Boolean?
) {
    /**
     * cellularGeneration must be NOT_APPLICABLE exactly when networkType is not CELLULAR. For
     * example, CELLULAR with NOT_APPLICABLE throws IllegalArgumentException. copy() runs this
     * check again.
     */
    init {
        when (networkType) {
            NetworkType.CELLULAR -> require(cellularGeneration != CellularGeneration.NOT_APPLICABLE) {
                "A cellular path requires an applicable cellular generation"
            }
            else -> require(cellularGeneration == CellularGeneration.NOT_APPLICABLE) {
                "A non-cellular path requires cellularGeneration=NOT_APPLICABLE"
            }
        }
    }
}
