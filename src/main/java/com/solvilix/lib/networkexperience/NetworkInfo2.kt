/*
 * Immutable view of the network state at one epoch, built only through create. create flattens a
 * NetworkPathFacts into separate fields and takes the remaining values as given.
 */
package com.solvilix.lib.networkexperience

public class NetworkInfo2 private constructor(
	val networkEpoch: Long,
	val networkType: NetworkType,
	val cellularGeneration: CellularGeneration,
	val addressFamily: NetworkAddressFamily,
	val hasRoutableIPv4: Boolean,
	val hasRoutableIPv6: Boolean,
	val proxyState: NetworkProxyState,
	val isExpensive: Boolean?,
	val isConstrained: Boolean?,
	val dnsSource: ResolverSource,
	val cohort: NetworkCohort,
	val appState: NetworkAppState,
	val evidence: EvidenceRecord?,
	val appChangeCount: Long,
	val sequenceExhausted: Boolean,
) {
	public companion object NetworkStateFactory {
		/**
		 * The address family arrives separately, so create does not check that it agrees with the
		 * facts' IPv4 and IPv6 flags.
		 */
		public fun create(
			networkEpoch: Long,
			facts: NetworkPathFacts,
			addressFamily: NetworkAddressFamily,
			resolverSource: ResolverSource,
			networkCohort: NetworkCohort,
			appState: NetworkAppState,
			evidence: EvidenceRecord?,
			appChangeCount: Long,
			sequenceExhausted: Boolean,
		): NetworkInfo2 {
			// The facts' hasIPv4 and hasIPv6 become hasRoutableIPv4 and hasRoutableIPv6 unchanged.
			return NetworkInfo2(
				networkEpoch,
				facts.networkType,
				facts.cellularGeneration,
				addressFamily,
				facts.hasIPv4,
				facts.hasIPv6,
				facts.proxyState,
				facts.isExpensive,
				facts.isConstrained,
				resolverSource,
				networkCohort,
				appState,
				evidence,
				appChangeCount,
				sequenceExhausted,
			)
		}
	}
}
