/*
 * Serves as a log sink that discards every message it receives.
 */
package com.solvilix.lib.networkexperience

private object TestingNetworkConfigRefresherLogSink : (String) -> Unit {
    override fun invoke(message: String) = Unit
}
