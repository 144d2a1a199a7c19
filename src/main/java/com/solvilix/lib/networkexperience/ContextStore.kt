/*
 * Keeps the current network path facts, evidence, cohort and app state under one lock and copies
 * them into NetworkInfo2 snapshots. observe starts a new epoch only on a real change, while
 * setAppState counts app-state transitions in a separate counter that saturates. isObserving is
 * read outside the lock and decides whether evidence is kept.
 */
package com.solvilix.lib.networkexperience

class ContextStore {
	private val lock = Any()
	private var currentState = defaultState()
	private var currentEpoch = 1L
	private var currentCohort = NetworkCohort.UNKNOWN
	private var currentAppState = NetworkAppState.UNKNOWN
	private var currentChangeCount = 0L
	private var currentSequenceExhausted = false
	private var initialized = false
	private var currentEvidence: EvidenceRecord? = null
	@Volatile
	var isObserving = false

	fun snapshot(resolverSource: ResolverSource): NetworkInfo2 = synchronized(lock) {
		NetworkInfo2.create(
			currentEpoch,
			currentState,
			resolveAddressFamily(currentState),
			resolverSource,
			currentCohort,
			currentAppState,
			currentEvidence,
			currentChangeCount,
			currentSequenceExhausted,
		)
	}

	fun setAppState(state: NetworkAppState) {
		synchronized(lock) {
			if (currentAppState == state) return
			currentAppState = state
			// The change counter saturates and flags the overflow instead of wrapping.
			currentChangeCount = if (currentChangeCount == Long.MAX_VALUE) {
				currentSequenceExhausted = true
				Long.MAX_VALUE
			} else {
				currentChangeCount + 1
			}
		}
	}

	fun observe(observation: ObservedNetworkPath) {
		synchronized(lock) {
			val nextState = observation.facts ?: defaultState()
			// Evidence is kept only while observing, so after observing stops, a stored non-null
			// evidence differs from null and the next observation starts a new epoch.
			val nextEvidence = if (isObserving) observation.evidence else null
			// The first observation only seeds state, so the epoch stays at 1 for it.
			if (!initialized) {
				currentState = nextState
				currentEvidence = nextEvidence
				initialized = true
				return
			}
			// An unchanged observation still starts a new epoch when identityChanged is true.
			if (
				currentState == nextState &&
				currentEvidence == nextEvidence &&
				!observation.identityChanged
			) {
				return
			}
			// Throws IllegalStateException instead of wrapping, unlike the app-state counter.
			check(currentEpoch < Long.MAX_VALUE) { "networkEpoch exhausted" }
			currentEpoch += 1
			currentState = nextState
			currentEvidence = nextEvidence
			currentCohort = NetworkCohort.UNKNOWN
		}
	}

	private fun resolveAddressFamily(state: NetworkPathFacts): NetworkAddressFamily = when {
		state.hasIPv4 && state.hasIPv6 -> NetworkAddressFamily.MIXED
		state.hasIPv4 -> NetworkAddressFamily.IPV4
		state.hasIPv6 -> NetworkAddressFamily.IPV6
		state.networkType == NetworkType.NONE -> NetworkAddressFamily.NOT_APPLICABLE
		else -> NetworkAddressFamily.UNKNOWN
	}
}
