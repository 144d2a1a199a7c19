/*
 * Exposes a NetworkConfigRefresher's activeConfigForIntegration() as a no-argument function,
 * forwarding each call.
 */
package com.solvilix.lib.networkexperience

internal class ActiveConfigSupplier(
    private val receiver: NetworkConfigRefresher,
) : () -> TimedTarget {
    override fun invoke(): TimedTarget = receiver.activeConfigForIntegration()
}
