/*
 * Data record of a peer address, optional port, proxy and reuse.
 */
package com.solvilix.lib.networkexperience

data class NetworkScenePeer(
    val ip: String, val port: Int?, val proxy: String, val reused: String,
)
