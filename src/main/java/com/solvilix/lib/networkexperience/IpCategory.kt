/*
 * Wraps one of four accepted network family strings and can only be created through parse, which
 * returns null for anything else.
 */
package com.solvilix.lib.networkexperience

/**
 * Network family category.
 */
class IpCategory private constructor(
    val value: String
) {
    companion object {
        fun parse(value: String): IpCategory? = when (value) {
            "domestic_ipv4", "overseas_ipv6", "education_ipv6", "unknown" ->
                IpCategory(value)
            else -> null
        }
    }
}
