/*
 * Wraps a Sentry transaction that starts when the object is built. It decides the sampling itself
 * rather than leaving it to Sentry's sampler, and hands out child spans for phases inside the
 * transaction. Each span and the transaction end only through their own finish calls.
 */
package hv

import io.sentry.ISpan
import io.sentry.ITransaction
import io.sentry.Sentry
import io.sentry.TracesSamplingDecision
import io.sentry.TransactionContext
import kotlin.random.Random

/**
 * 一次性能追踪（Sentry transaction），按给定采样率采样，可开子阶段（[Span]）。
 */
class Transaction(name: String, operation: String, sampleRate: Double) {

    /**
     * nextDouble lies in [0, 1), so a rate of 0.2 samples about one run in five; 0 never samples
     * and 1 always does.
     */
    private val transaction: ITransaction = Sentry.startTransaction(
        TransactionContext(name, operation, TracesSamplingDecision(Random.nextDouble() < sampleRate, sampleRate))
    )

    fun setTag(key: String, value: String) = transaction.setTag(key, value)

    fun startChild(operation: String, description: String): Span =
        Span(transaction.startChild(operation, description))

    fun finish() = transaction.finish()

    fun sentryTransaction(): ITransaction = transaction

    class Span(private val span: ISpan) {
        fun setTag(key: String, value: String) = span.setTag(key, value)

        fun finish() = span.finish()
    }
}
