/*
 * Snapshot of a network's transport, cellular radio type and capability flags (validated,
 * expensive, constrained, internet, captive portal); each flag may be null.
 */
package com.solvilix.lib.networkexperience

internal data class AndroidNetworkCapabilitiesObservation(
    val transport: AndroidNetworkTransport,
    val cellularRadioType: Int?,
    val isValidated: Boolean?,
    val isExpensive: Boolean?,
    val isConstrained: Boolean?,
    val hasInternet: Boolean?,
    val captivePortal: Boolean?,
)
