package com.solvilix.lib.networkexperience

public class RuleScope private constructor(
   val platform: Platform?,
   val appVersionRange: NamePair?,
   val target: RuleTarget?,
   val diagnosticType: ConnectionOption?,
   val cohort: IpCategory?,
) {
	/**
	 * Counts filled conditions. A host with a resolvedAddress counts twice (second and fifth
	 * slots), so a scope holding only such a target yields 2.
	 */
	val specificity: Int
		get() = listOf(
			platform != null,
			diagnosticType != null || target?.resolvedAddress != null,
			cohort != null,
			appVersionRange != null,
			target != null,
		).count { it }

	// A rule that is missing on either side does not restrict the match.
	fun overlaps(other: RuleScope): Boolean {
		if (
			platform != null &&
			other.platform != null &&
			platform.value != other.platform.value
		) {
			return false
		}
		if (
			diagnosticType != null &&
			other.diagnosticType != null &&
			diagnosticType.value != other.diagnosticType.value
		) {
			return false
		}
		if (
			cohort != null &&
			other.cohort != null &&
			cohort.value != other.cohort.value
		) {
			return false
		}
		// Hosts must match exactly whenever both sides name one. Addresses are compared only when
		// both sides carry one.
		if (target != null && other.target != null) {
			if (target.host != other.target.host) {
				return false
			}
			if (
				target.resolvedAddress != null &&
				other.target.resolvedAddress != null &&
				target.resolvedAddress != other.target.resolvedAddress
			) {
				return false
			}
		}
		// Proxy rules are compared last, so this runs only when every other rule agreed.
		return rangesOverlap(appVersionRange, other.appVersionRange)
	}

	public companion object NetworkMatchRuleFactory {
		public fun create(
			platform: Platform?,
			appVersionRange: NamePair?,
			target: RuleTarget?,
			diagnosticType: ConnectionOption?,
			cohort: IpCategory?,
		): RuleScope {
			return RuleScope(
				platform,
				appVersionRange,
				target,
				diagnosticType,
				cohort,
			)
		}
	}
}
