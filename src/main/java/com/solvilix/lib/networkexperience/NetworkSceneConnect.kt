/*
 * Records one connection attempt, whose end time, error and outcome default to an unfinished,
 * unacquired state.
 */
package com.solvilix.lib.networkexperience

data class NetworkSceneConnect(
    val seq: Long,
    val startMs: Long,
    val ip: String?,
    val port: Int,
    val proxy: String,
    val endMs: Long? = null,
    val outcome: String = "incomplete",
    val error: NetworkSceneError? = null,
    val acquired: Boolean = false
)
