/*
 * Network cohort categories, each paired with the lowercase string in wireValue.
 */
package com.solvilix.lib.networkexperience

enum class NetworkCohort(val wireValue: String) {
    DOMESTIC_IPV4("domestic_ipv4"),
    EDUCATION_IPV6("education_ipv6"),
    OVERSEAS_IPV6("overseas_ipv6"),
    UNKNOWN("unknown"),
}
