/*
 * Single-method callback that receives a NetworkResolutionRecord; as a fun interface it can be
 * written as a lambda.
 */
package com.solvilix.lib.networkexperience

fun interface ConfigFetchListener {
    fun onResult(result: NetworkResolutionRecord)
}
