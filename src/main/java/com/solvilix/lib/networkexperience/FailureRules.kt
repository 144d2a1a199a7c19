/*
 * Classification rules for failure stages and terminal errors, exposed as internal extensions that
 * delegate to private functions.
 */
package com.solvilix.lib.networkexperience

internal val FailureStage.isFailureStage: kotlin.Boolean
    get() = isNetworkFailureStage(this)

internal fun ErrorCategory.isUnexpectedTerminal(state: TerminalState): kotlin.Boolean =
    classifyTerminal(this, state)

/**
 * Each listed stage returns true, UNKNOWN included; any other FailureStage constant returns false.
 */
private fun isNetworkFailureStage(stage: FailureStage): kotlin.Boolean = when (stage) {
    FailureStage.DNS,
    FailureStage.CONNECT,
    FailureStage.TLS,
    FailureStage.REQUEST_SEND,
    FailureStage.RESPONSE_WAIT,
    FailureStage.RESPONSE_RECEIVE,
    FailureStage.UNKNOWN,
    -> true

    else -> false
}

private fun classifyTerminal(category: ErrorCategory, state: TerminalState): kotlin.Boolean {
    val timeoutCategories = setOf(
        ErrorCategory.DNS_TIMEOUT,
        ErrorCategory.CONNECT_TIMEOUT,
        ErrorCategory.TLS_TIMEOUT,
        ErrorCategory.RESPONSE_TIMEOUT,
    )
    // For NETWORK_TIMEOUT a timeout category or UNKNOWN matches; for any other state every
    // non-timeout category matches, UNKNOWN included, so DNS_TIMEOUT with NETWORK_ERROR gives
    // false.
    return if (state == TerminalState.NETWORK_TIMEOUT) {
        category in timeoutCategories || category == ErrorCategory.UNKNOWN
    } else {
        category !in timeoutCategories
    }
}
