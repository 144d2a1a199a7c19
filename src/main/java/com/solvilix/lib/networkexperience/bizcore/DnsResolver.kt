/*
 * Asynchronous lookup contract whose completion receives null when no result is available.
 */
package com.solvilix.lib.networkexperience.bizcore

import com.solvilix.lib.networkexperience.DnsQueryConfig

internal fun interface DnsResolver {
    fun resolve(
        credentials: HttpDnsCredentials,
        request: DnsQueryConfig,
        completion: (DnsLookupResult?) -> Unit,
    )
}
