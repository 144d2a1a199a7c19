/*
 * Data record of one host lookup, with the outcome defaulting to "incomplete".
 */
package com.solvilix.lib.networkexperience

data class NetworkSceneLookup(
    val seq: Long, val host: String, val startMs: Long,
    val endMs: Long? = null, val outcome: String = "incomplete",
    val addresses: List<String>? = null, val answerCount: Int? = null,
)
