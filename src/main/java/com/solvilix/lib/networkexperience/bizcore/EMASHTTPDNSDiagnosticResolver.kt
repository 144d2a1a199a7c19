/*
 * Runs one DNS lookup through a DnsResolver under a deadline and reports a single
 * NetworkResolutionRecord to the callback. execute checks credentials, then arms a timeout on the
 * scheduler for the time left, then starts the lookup. The lookup callback, the timer, the
 * returned CancelHandle and every early exit all call finish. finish uses a per-request
 * AtomicBoolean, so only the first caller reports; it then cancels the timer and turns any
 * non-cancelled result reached at or after the deadline into TIMEOUT.
 */
package com.solvilix.lib.networkexperience.bizcore

import com.solvilix.lib.networkexperience.ConfigFetchListener
import com.solvilix.lib.networkexperience.DnsQueryConfig
import com.solvilix.lib.networkexperience.CancelHandle
import com.solvilix.lib.networkexperience.NetworkDiagnosticQueryFamily
import com.solvilix.lib.networkexperience.NetworkDiagnosticResolutionOutcome
import com.solvilix.lib.networkexperience.NetworkDiagnosticResolutionOutcome.CANCELLED
import com.solvilix.lib.networkexperience.NetworkDiagnosticResolutionOutcome.ERROR
import com.solvilix.lib.networkexperience.NetworkDiagnosticResolutionOutcome.SUCCESS
import com.solvilix.lib.networkexperience.NetworkDiagnosticResolutionOutcome.TIMEOUT
import com.solvilix.lib.networkexperience.NetworkDiagnosticResolutionOutcome.UNAVAILABLE
import com.solvilix.lib.networkexperience.NetworkResolutionRecord
import com.solvilix.lib.networkexperience.RequestExecutor
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.ceil

class EMASHTTPDNSDiagnosticResolver internal constructor(
    private val credentials: () -> HttpDnsCredentials?,
    private val sdk: DnsResolver,
    private val scheduler: ScheduledExecutorService,
    private val monotonicMilliseconds: () -> Double,
) : RequestExecutor {

    /**
     * started, completed and timeoutTask are per call and shared by every path that can end this
     * request.
     */
    override fun execute(request: DnsQueryConfig, callback: ConfigFetchListener): CancelHandle {
        val started = monotonicMilliseconds.invoke()
        val completed = AtomicBoolean(false)
        val timeoutTask = AtomicReference<ScheduledFuture<*>?>()
        // Invoking this handle after another outcome has been reported does nothing, because
        // finish has already set completed.
        val cancelResult =
            CancelHandle {
                finish(
                    CANCELLED,
                    null,
                    completed,
                    timeoutTask,
                    started,
                    request,
                    callback,
                )
            }

        val credentials =
            try {
                // A null or invalid credential, or a supplier that throws, all end as UNAVAILABLE
                // without a lookup.
                this.credentials.invoke()?.takeIf { it.isValid }
            } catch (e: Exception) {
                null
            }
        if (credentials == null) {
            finish(
                UNAVAILABLE,
                null,
                completed,
                timeoutTask,
                started,
                request,
                callback,
            )
            return cancelResult
        }

        try {
            // Time already spent reading credentials is subtracted; for example, a 500 ms timeout
            // with 20 ms used leaves 480 ms.
            val remaining =
                request.timeoutMilliseconds.toDouble() - (monotonicMilliseconds.invoke() - started)
            // A non-finite clock reading, or a budget already spent, ends the request as TIMEOUT
            // before anything is scheduled.
            if (remaining.isInfinite() || remaining.isNaN() || remaining <= 0.0) {
                finish(
                    TIMEOUT,
                    null,
                    completed,
                    timeoutTask,
                    started,
                    request,
                    callback,
                )
                return cancelResult
            }
            // The delay is rounded up so the timer never fires before the deadline; for example,
            // 479.2 ms schedules at 480 ms.
            timeoutTask.set(
                scheduler.schedule(
                    {
                        finish(
                            TIMEOUT,
                            null,
                            completed,
                            timeoutTask,
                            started,
                            request,
                            callback,
                        )
                    },
                    ceil(remaining).toLong(),
                    TimeUnit.MILLISECONDS,
                ),
            )
            // If a cancel finished the request before the future was stored, finish saw no timer
            // to cancel, so it is cancelled here and no lookup starts.
            if (completed.get()) {
                timeoutTask.get()?.cancel(false)
                return cancelResult
            }

            // SUCCESS needs a non-null answer for the same host (case-insensitive), not from local
            // DNS, not expired, and holding an address of the requested family. Any family other
            // than IPV4 is checked against hasIpv6.
            sdk.resolve(credentials = credentials, request = request) { lookup ->
                val answered =
                    lookup != null &&
                        lookup.host.equals(request.host, ignoreCase = true) &&
                        !lookup.isFromLocalDns &&
                        !lookup.isExpired &&
                        if (request.family == NetworkDiagnosticQueryFamily.IPV4) {
                            lookup.hasIpv4
                        } else {
                            lookup.hasIpv6
                        }
                finish(
                    if (answered) SUCCESS else UNAVAILABLE,
                    lookup,
                    completed,
                    timeoutTask,
                    started,
                    request,
                    callback,
                )
            }
        } catch (e: Exception) {
            // An exception from scheduling or from starting the lookup reports ERROR; if the timer
            // was already armed, finish cancels it.
            finish(
                ERROR,
                null,
                completed,
                timeoutTask,
                started,
                request,
                callback,
            )
        }
        return cancelResult
    }

    /**
     * Reports at most once per request, whichever path calls it first.
     */
    private fun finish(
        outcome: NetworkDiagnosticResolutionOutcome,
        lookup: DnsLookupResult?,
        completed: AtomicBoolean,
        timeoutTask: AtomicReference<ScheduledFuture<*>?>,
        started: Double,
        request: DnsQueryConfig,
        callback: ConfigFetchListener,
    ) {
        // The first caller wins; later calls from the timer, the lookup or the cancel handle stop
        // here.
        if (!completed.compareAndSet(false, true)) return
        timeoutTask.get()?.cancel(false)

        val elapsed = monotonicMilliseconds.invoke() - started
        // Anything but a cancellation that finishes at or past the deadline counts as a timeout.
        val normalized =
            when {
                outcome == CANCELLED -> outcome
                // For example, a lookup answering in 520 ms against a 500 ms timeout reports
                // TIMEOUT, not SUCCESS.
                elapsed >= request.timeoutMilliseconds.toDouble() -> TIMEOUT
                else -> outcome
            }
        val durationMs = sanitizeDuration(elapsed)
        val succeeded = normalized == SUCCESS

        try {
            // Success counts only when the lookup answered for the requested family, so an IPv4
            // query that only found IPv6 addresses is not a success.
            val record =
                NetworkResolutionRecord(
                    outcome = normalized,
                    succeeded = succeeded && lookup != null &&
                        (request.family == NetworkDiagnosticQueryFamily.IPV4 && lookup.hasIpv4 ||
                            request.family == NetworkDiagnosticQueryFamily.IPV6 && lookup.hasIpv6),
                    fromCache = false,
                    elapsedMilliseconds = durationMs,
                    transferredBytes = null,
                )
            callback.onResult(record)
        } catch (t: Throwable) {
            // Failures in the callback are ignored.
        }
    }

    /**
     * Non-finite values become 0, and the rest is clamped to 0..3000 ms; for example, 4200 becomes
     * 3000 and a negative clock jump becomes 0.
     */
    private fun sanitizeDuration(value: Double): Double {
        if (value.isInfinite() || value.isNaN()) return 0.0
        return value.coerceIn(0.0, 3_000.0)
    }
}
