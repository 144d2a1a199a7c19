package com.solvilix.lib.networkexperience

public class RuleScope private constructor(
   val networkTypeRule: Platform?,
   val proxyRule: NamePair?,
   val hostRule: RuleTarget?,
   val cellularRule: ConnectionOption?,
   val appStateRule: IpCategory?,
) {
	/**
	 * Counts filled conditions. A host with a resolvedAddress counts twice (second and fifth
	 * slots), so a scope holding only such a hostRule yields 2.
	 */
	val countConditions: Int
		get() = listOf(
			networkTypeRule != null,
			cellularRule != null || hostRule?.resolvedAddress != null,
			appStateRule != null,
			proxyRule != null,
			hostRule != null,
		).count { it }

	// A rule that is missing on either side does not restrict the match.
	fun matches(other: RuleScope): Boolean {
		if (
			networkTypeRule != null &&
			other.networkTypeRule != null &&
			networkTypeRule.value != other.networkTypeRule.value
		) {
			return false
		}
		if (
			cellularRule != null &&
			other.cellularRule != null &&
			cellularRule.value != other.cellularRule.value
		) {
			return false
		}
		if (
			appStateRule != null &&
			other.appStateRule != null &&
			appStateRule.value != other.appStateRule.value
		) {
			return false
		}
		// Hosts must match exactly whenever both sides name one. Addresses are compared only when
		// both sides carry one.
		if (hostRule != null && other.hostRule != null) {
			if (hostRule.host != other.hostRule.host) {
				return false
			}
			if (
				hostRule.resolvedAddress != null &&
				other.hostRule.resolvedAddress != null &&
				hostRule.resolvedAddress != other.hostRule.resolvedAddress
			) {
				return false
			}
		}
		// Proxy rules are compared last, so this runs only when every other rule agreed.
		return rangesOverlap(proxyRule, other.proxyRule)
	}

	public companion object NetworkMatchRuleFactory {
		public fun create(
			networkTypeRule: Platform?,
			proxyRule: NamePair?,
			hostRule: RuleTarget?,
			cellularRule: ConnectionOption?,
			appStateRule: IpCategory?,
		): RuleScope {
			return RuleScope(
				networkTypeRule,
				proxyRule,
				hostRule,
				cellularRule,
				appStateRule,
			)
		}
	}
}
