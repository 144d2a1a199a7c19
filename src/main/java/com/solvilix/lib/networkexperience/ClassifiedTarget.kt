/*
 * Immutable classified request target that can only be built through the companion factory,
 * because the constructor is private.
 */
package com.solvilix.lib.networkexperience

/**
 * Classified request target: host, route id and request type, plus an
 * optional detail.
 */
class ClassifiedTarget private constructor(
    val host: String,
    val routeId: String,
    val requestType: RequestType,
    internal val detail: String?
) {
    /**
     * Leaves out detail and prints the request type by its wire value.
     */
    override fun toString(): String =
        "ClassifiedTarget(host=$host, routeId=$routeId, requestType=${requestType.wireValue})"

    companion object {
        /**
         * Passes every argument through unchanged, with no validation here.
         */
        fun create(
            host: String,
            routeId: String,
            requestType: RequestType,
            detail: String?
        ): ClassifiedTarget {
            return ClassifiedTarget(
                host = host,
                routeId = routeId,
                requestType = requestType,
                detail = detail
            )
        }
    }
}
