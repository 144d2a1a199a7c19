/*
 * Turns an IOException and the stage it hit into a TerminalResult with a timeout or error state, a
 * stage and an error category. It walks the cause chain, checks it for typed network exceptions
 * and falls back to errno codes and then to the stage itself.
 */
package com.solvilix.lib.networkexperience

import android.system.ErrnoException
import android.system.OsConstants
import java.io.IOException
import java.net.ProtocolException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLException

object ErrorClassifier {
    /**
     * Follows cause links for at most eight throwables. An identity set stops the walk at the
     * first repeat, so a cycle such as an exception that is its own cause ends the list.
     */
    fun causeChain(exception: Throwable): List<Throwable> {
        val seen = Collections.newSetFromMap(IdentityHashMap<Throwable, Boolean>())
        val chain = mutableListOf<Throwable>()
        var current: Throwable? = exception
        repeat(8) {
            val next = current ?: return chain
            if (!seen.add(next)) return chain
            chain += next
            current = next.cause
        }
        return chain
    }

    fun buildFailure(exception: IOException, stage: FailureStage): TerminalResult {
        // Once an I/O failure has occurred, PRE_REQUEST and NOT_APPLICABLE are not usable stages,
        // so both become UNKNOWN.
        var resolvedStage = when (stage) {
            FailureStage.PRE_REQUEST,
            FailureStage.NOT_APPLICABLE,
            -> FailureStage.UNKNOWN
            else -> stage
        }
        val exceptionClass = exception.javaClass.simpleName.takeIf(FieldValidator::matchesToken)
        val chain = causeChain(exception)
        // Holds the first of the four typed exceptions found from the top of the chain, whatever
        // its kind.
        val timeout = chain.firstOrNull {
            it is SocketTimeoutException ||
                it is UnknownHostException ||
                it is ProtocolException ||
                it is SSLException
        }
        val dns = timeout is UnknownHostException
        // An UnknownHostException with a TimeoutException anywhere in the chain counts as a
        // resolver timeout and forces the stage to DNS.
        val resolverTimeout = dns && chain.any { it is TimeoutException }
        val timeoutStage = timeout is SocketTimeoutException || resolverTimeout
        if (resolverTimeout) resolvedStage = FailureStage.DNS
        if (timeoutStage) {
            // Example: a SocketTimeoutException at CONNECT gives NETWORK_TIMEOUT with
            // CONNECT_TIMEOUT, while one at REQUEST_SEND gives category UNKNOWN.
            val category = when (resolvedStage) {
                FailureStage.DNS -> ErrorCategory.DNS_TIMEOUT
                FailureStage.CONNECT -> ErrorCategory.CONNECT_TIMEOUT
                FailureStage.TLS -> ErrorCategory.TLS_TIMEOUT
                FailureStage.RESPONSE_WAIT,
                FailureStage.RESPONSE_RECEIVE,
                -> ErrorCategory.RESPONSE_TIMEOUT
                else -> ErrorCategory.UNKNOWN
            }
            return TerminalResult.ofError(TerminalState.NETWORK_TIMEOUT, resolvedStage, category, exceptionClass)
        }
        // The errno lookup runs only when no typed exception was found.
        val category = when {
            dns -> ErrorCategory.DNS_FAILURE
            timeout is ProtocolException -> ErrorCategory.PROTOCOL_ERROR
            timeout is SSLException -> ErrorCategory.TLS_HANDSHAKE_FAILURE
            else -> classifyErrnoChain(exception)
        }
        if (category != null) {
            return TerminalResult.ofError(
                TerminalState.NETWORK_ERROR,
                if (dns) FailureStage.DNS else resolvedStage,
                category,
                exceptionClass,
            )
        }
        // Reached when nothing in the chain could be classified; the category is derived from the
        // stage alone.
        return TerminalResult.ofError(
            TerminalState.NETWORK_ERROR,
            resolvedStage,
            classifyStage(resolvedStage),
            exceptionClass,
        )
    }

    /**
     * Unlike buildFailure, which looks only at the first typed exception, this accepts a match at
     * any depth, including an ErrnoException with a mapped code.
     */
    fun isRecoverable(exception: Throwable): Boolean = causeChain(exception).any {
        it is UnknownHostException ||
            it is SocketTimeoutException ||
            it is ProtocolException ||
            it is SSLException ||
            (it is ErrnoException && classifyErrno(it.errno) != null)
    }

    private fun classifyErrnoChain(exception: Throwable): ErrorCategory? =
        causeChain(exception).filterIsInstance<ErrnoException>()
            .firstNotNullOfOrNull { classifyErrno(it.errno) }

    private fun classifyErrno(errno: Int): ErrorCategory? =
        mapErrno(
            errno,
            OsConstants.ECONNREFUSED,
            OsConstants.ECONNRESET,
            OsConstants.ENETDOWN,
            intArrayOf(OsConstants.ENETUNREACH, OsConstants.EHOSTUNREACH),
        )

    /**
     * Takes the errno constants as parameters so the mapping can be called with explicit values.
     * The checks run in order, so if two constants share a value the earlier category wins.
     */
    fun mapErrno(
        errno: Int,
        refusedErrno: Int,
        resetErrno: Int,
        downErrno: Int,
        unreachableErrnos: IntArray,
    ): ErrorCategory? =
        when {
            errno == refusedErrno -> ErrorCategory.CONNECT_REFUSED
            errno == resetErrno -> ErrorCategory.CONNECT_RESET
            errno == downErrno -> ErrorCategory.NO_NETWORK
            unreachableErrnos.contains(errno) -> ErrorCategory.OTHER_NETWORK_ERROR
            else -> null
        }

    /**
     * The when is exhaustive over FailureStage, so adding a stage requires adding a branch here.
     */
    private fun classifyStage(stage: FailureStage): ErrorCategory = when (stage) {
        FailureStage.PRE_REQUEST -> ErrorCategory.UNKNOWN
        FailureStage.NOT_APPLICABLE -> ErrorCategory.UNKNOWN
        FailureStage.UNKNOWN -> ErrorCategory.UNKNOWN
        FailureStage.DNS -> ErrorCategory.DNS_FAILURE
        FailureStage.CONNECT -> ErrorCategory.OTHER_NETWORK_ERROR
        FailureStage.TLS -> ErrorCategory.TLS_HANDSHAKE_FAILURE
        FailureStage.RESPONSE_WAIT -> ErrorCategory.OTHER_NETWORK_ERROR
        FailureStage.REQUEST_SEND -> ErrorCategory.REQUEST_SEND_FAILURE
        FailureStage.RESPONSE_RECEIVE -> ErrorCategory.RESPONSE_RECEIVE_FAILURE
    }
}
