/*
 * Maps an encoded request path on one host to a ClassifiedTarget using a fixed list of
 * RequestLabel routes. The constructor lowercases and validates the host, sorts the routes by
 * template and then by label, rejects equal templates, and stores an unmodifiable copy. resolve
 * takes the first route in that sorted order whose matchesEncodedPath accepts the path. If none
 * matches, it falls back to "unmapped" and the default request type.
 */
package com.solvilix.lib.networkexperience

import java.util.Collections
import java.util.Locale

class HostRouteTable(
    host: String,
    private val defaultRequestType: RequestType,
    routes: List<RequestLabel>
) {

    val host: String = host.lowercase(Locale.US)
    private val routes: List<RequestLabel>

    class RouteComparator : Comparator<RequestLabel> {
        override fun compare(first: RequestLabel, second: RequestLabel): Int {
            return compareValues(first.template, second.template)
        }
    }

    class ChainedRouteComparator(
        private val comparator: Comparator<RequestLabel>
    ) : Comparator<RequestLabel> {
        override fun compare(first: RequestLabel, second: RequestLabel): Int {
            val compared = comparator.compare(first, second)
            return if (compared == 0) compareValues(first.label, second.label) else compared
        }
    }

    init {
        // Validation runs on the lowercased host, so mixed-case input passes or fails exactly as
        // its lowercase form would.
        require(HostnameValidator.isValidHostname(this.host)) { "host does not satisfy Contract v1" }
        val comparator = ChainedRouteComparator(RouteComparator())
        // Sorting puts equal templates next to each other, which lets hasAmbiguousRoutes compare
        // only neighbouring pairs.
        val sorted = routes.sortedWith(comparator)
        require(!hasAmbiguousRoutes(sorted)) { "routes contain duplicate or ambiguous templates" }
        this.routes = Collections.unmodifiableList(ArrayList(sorted))
    }

    fun resolve(encodedPath: String): ClassifiedTarget {
        val route = routes.firstOrNull { it.matchesEncodedPath(encodedPath) }
        return ClassifiedTarget.create(
            host,
            route?.description ?: "unmapped",
            route?.requestType ?: defaultRequestType,
            encodedPath.takeIf { it.length <= 2_048 }
        )
    }

    fun hasRouteFor(description: String?): Boolean {
        // A null description always counts as having a route.
        return description == null || routes.any { it.description == description }
    }

    private fun hasAmbiguousRoutes(routes: List<RequestLabel>): Boolean {
        for (index in routes.indices) {
            val next = index + 1
            if (next < routes.size && routes[index].template == routes[next].template) return true
        }
        return false
    }
}
