package com.solvilix.lib.networkexperience

/** Receives the one result of a [ConfigClient] fetch; a fun interface, so a lambda can be passed. */
fun interface ConfigCallback {
    fun onResult(result: NetworkConfigFetchResult)
}
