/*
 * Supplies a no-network path snapshot: type NONE, no cellular generation, false flags, no proxy,
 * null trailing fields.
 */
package com.solvilix.lib.networkexperience

fun createDefaultSnapshot(): NetworkPathFacts = buildDefaultSnapshot()

private fun buildDefaultSnapshot(): NetworkPathFacts = NetworkPathFacts(NetworkType.NONE, CellularGeneration.NOT_APPLICABLE, false, false, NetworkProxyState.NONE, null, null)
