/*
 * Tracks one current network at a time and turns its callbacks into ObservedNetworkPath reports
 * passed to sink. onNetworkChanged sets the tracked network and clears all cached state; the
 * validation, capabilities and link-properties callbacks are ignored unless they name that
 * network, and emitIfReady reports only when both observations exist and combine into facts. Every
 * method runs under one lock, and sink is called while the lock is held. lastReported suppresses
 * an equal repeat report, and evidence is attached only when reportEnabled is set.
 */
package com.solvilix.lib.networkexperience

internal class NetworkPathReporter(
    private val sink: (ObservedNetworkPath) -> Unit,
    private val reportEnabled: kotlin.Boolean,
) {
    private val lock = Any()
    private var currentNetwork: Any? = null
    private var networkObservation: AndroidNetworkCapabilitiesObservation? = null
    private var transportObservation: AndroidLinkPropertiesObservation? = null
    private var lastReported: ObservedNetworkPath? = null
    /**
     * Validation flag from onValidated, kept apart from the capabilities observation; it reaches a
     * report only through evidence, so it never changes facts.
     */
    private var networkValidated: kotlin.Boolean? = null

    fun onNetworkChanged(network: Any) {
        synchronized(lock) {
            // A repeated call for the same network changes nothing; a new one emits an
            // identityChanged report with null facts without the duplicate check, and resetting
            // lastReported makes the next complete path always differ and be sent.
            if (network != currentNetwork) {
                currentNetwork = network
                networkObservation = null
                transportObservation = null
                networkValidated = null
                lastReported = null
                sink(ObservedNetworkPath(
                    facts = null,
                    evidence = if (reportEnabled) EvidenceRecord("uninitialized") else null,
                    identityChanged = true,
                ))
            }
        }
    }

    fun onValidated(network: Any, validated: kotlin.Boolean) {
        synchronized(lock) {
            if (network != currentNetwork) return
            networkValidated = validated
            emitIfReady()
        }
    }

    fun onObservation(network: Any, observation: AndroidNetworkCapabilitiesObservation) {
        synchronized(lock) {
            if (network != currentNetwork) return
            networkObservation = observation
            emitIfReady()
        }
    }

    fun onTransportObservation(network: Any, observation: AndroidLinkPropertiesObservation) {
        synchronized(lock) {
            if (network != currentNetwork) return
            transportObservation = observation
            emitIfReady()
        }
    }

    fun onNetworkLost(network: Any) {
        synchronized(lock) {
            if (network != currentNetwork) return
            currentNetwork = null
            networkObservation = null
            transportObservation = null
            val absent = unobservedPath()
            lastReported = absent
            networkValidated = null
            sink(absent)
        }
    }

    fun onNoNetworkAvailable() {
        synchronized(lock) {
            // Only acts while no network is tracked; an equal repeat of the last report is dropped
            // before any state is cleared.
            if (currentNetwork != null) return
            val absent = unobservedPath()
            if (absent == lastReported) return
            networkObservation = null
            transportObservation = null
            lastReported = absent
            sink(absent)
        }
    }

    // Emits a path once both observations are present and the result differs from the last one.
    private fun emitIfReady() {
        // A missing observation or a null combine result returns without emitting and leaves
        // lastReported unchanged.
        val observation = networkObservation ?: return
        val transport = transportObservation ?: return
        val facts = FactsResolver.combine(observation, transport) ?: return
        val path = ObservedNetworkPath(
            facts = facts,
            evidence = if (reportEnabled) {
                EvidenceRecord(
                    "callback",
                    "present",
                    observation.isValidated,
                    observation.hasInternet,
                    observation.captivePortal,
                    networkValidated,
                    transport.privateDnsActive,
                    transport.dnsServers,
                    transport.dnsServersTruncated,
                )
            } else {
                null
            },
        )
        if (path != lastReported) {
            lastReported = path
            sink(path)
        }
    }

    private fun unobservedPath(): ObservedNetworkPath = ObservedNetworkPath(
        facts = createDefaultSnapshot(),
        evidence = if (reportEnabled) EvidenceRecord("callback", "absent") else null,
    )
}
