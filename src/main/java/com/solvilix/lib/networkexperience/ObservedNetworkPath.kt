/*
 * Network-path report whose structural equality lets NetworkPathReporter skip duplicates.
 */
package com.solvilix.lib.networkexperience

data class ObservedNetworkPath(
    val facts: NetworkPathFacts?,
    val evidence: EvidenceRecord? = null,
    val identityChanged: Boolean = false,
)
