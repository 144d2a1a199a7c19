/*
 * Cache states with lowercase wire strings, including unknown and not_applicable.
 */
package com.solvilix.lib.networkexperience

enum class CacheState(
    val wireValue: String,
) {
    MISS("miss"),
    HIT("hit"),
    REVALIDATED("revalidated"),
    NOT_APPLICABLE("not_applicable"),
    UNKNOWN("unknown"),
}
