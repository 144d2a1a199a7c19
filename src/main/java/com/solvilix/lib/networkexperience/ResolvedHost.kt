/*
 * Pairs a host with an optional fallback host and is built only through of.
 */
package com.solvilix.lib.networkexperience

class ResolvedHost private constructor(val host: String, val fallbackHost: String?) {
    companion object {
        fun of(host: String, fallbackHost: String?): ResolvedHost = ResolvedHost(host, fallbackHost)
    }
}
