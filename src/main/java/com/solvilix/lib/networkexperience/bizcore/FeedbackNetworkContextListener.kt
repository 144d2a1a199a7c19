package com.solvilix.lib.networkexperience.bizcore

/**
 * The bridge between a feedback page and the network-experience runtime: the runtime installs the
 * action that prepares a feedback context, and the page's handler calls [prepare] with the context
 * id it submits.
 */
internal object FeedbackNetworkContextListener {
    @Volatile
    private var prepareAction: ((String) -> Unit)? = null

    fun install(prepare: (String) -> Unit) {
        prepareAction = prepare
    }

    fun prepare(contextId: String) {
        prepareAction?.invoke(contextId)
    }
}
