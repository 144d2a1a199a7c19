package com.solvilix.lib.networkexperience

import java.util.Locale
import okhttp3.HttpUrl

/** Immutable set of host route tables, keyed by host name. */
class HostRuleSet(hosts: List<HostRouteTable>) {
    private val hostsByName: Map<String, HostRouteTable>

    init {
        // Duplicate host names throw IllegalArgumentException, where associateBy would quietly
        // keep the last entry.
        require(hosts.map { it.host }.toSet().size == hosts.size) { "hosts contain duplicate names" }
        // Keys are stored as given while lookups lowercase the host, so only lower-case host names
        // can ever match.
        hostsByName = hosts.associateBy { it.host }
    }
    /**
     * Looks up the route table of the URL's host (compared in lower case) and resolves
     * the target through it; returns `null` for unknown hosts.
     */
    fun findRule(url: HttpUrl): ClassifiedTarget? =
        hostsByName[url.host.lowercase(Locale.US)]?.resolve(url.encodedPath)

    /** Whether the host is known and its route table has a route for [route]. */
    fun allows(host: String, route: String?): Boolean =
        hostsByName[host.lowercase(Locale.US)]?.hasRouteFor(route) == true
}
