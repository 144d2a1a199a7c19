/*
 * Host plus an optional resolved address, forwarded unchanged by create; in RuleScope.overlaps a
 * null address matches any address.
 */
package com.solvilix.lib.networkexperience

public class RuleTarget private constructor(
	val host: String,
	val resolvedAddress: String?,
) {
	public companion object HostEndpointFactory {
		public fun create(
			host: String,
			resolvedAddress: String?,
		): RuleTarget {
			return RuleTarget(host, resolvedAddress)
		}
	}
}
