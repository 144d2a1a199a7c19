package com.solvilix.lib.networkexperience

/** Listener for request metrics. */
fun interface EventListener {
    /**
     * As a fun interface it can be given as a lambda.
     */
    fun onEvent(metrics: NetworkRequestMetrics)
}
