/*
 * Value holder for a network type, an optional epoch and evidence at a millisecond offset.
 */
package com.solvilix.lib.networkexperience

public data class NetworkSnapshot(
	val offsetMs: Long,
	val type: NetworkType,
	val epoch: Long?,
	val evidence: EvidenceRecord,
) {
	override fun toString(): String =
		"NetworkScenePoint(offsetMs=$offsetMs, type=$type, epoch=$epoch, evidence=$evidence)"
}
