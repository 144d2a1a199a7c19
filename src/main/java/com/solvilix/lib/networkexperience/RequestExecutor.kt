/*
 * Contract for running a DnsQueryConfig against a listener, which returns a CancelHandle.
 */
package com.solvilix.lib.networkexperience

interface RequestExecutor {
    fun execute(
        config: DnsQueryConfig,
        listener: ConfigFetchListener
    ): CancelHandle
}
