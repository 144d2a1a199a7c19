/*
 * Decides whether a failed request observation qualifies for an active DNS diagnostic, runs at
 * most one such lookup at a time, and queues the resulting events for upload. An offer goes
 * through offer, then offerNow, then completeFlight once the resolver calls back. offer hands
 * selection to a single-thread executor when one exists. offerNow selects a candidate, resolves
 * identity, reserves budget and starts the resolver. completeFlight rechecks the network and
 * config before emitEvents serializes the envelope and the comparison event. The lock guards the
 * single inFlight Flight and its cancellation fields, while running and generation gate the
 * executor hand-off without that lock. Most failure paths release the flight and return IGNORED or
 * BUSY instead of throwing.
 */
package com.solvilix.lib.networkexperience

import java.nio.charset.CharacterCodingException
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.text.Regex
import kotlin.text.RegexOption

/**
 * The constructor is private, so instances come from Factory.create, which passes useExecutor =
 * true.
 */
internal class NetworkController private constructor(
    private val config: NetworkExperienceConfig2,
    private val contextStore: ContextStore,
    private val resolver: RequestExecutor,
    private val identityProvider: IdentityProvider,
    private val configSnapshotProvider: () -> TimedTarget,
    private val budgetLedger: NetworkDiagnosticBudgetLedger,
    private val enqueueBatch: (List<ByteArray>) -> Unit,
    private val triggerUpload: () -> Unit,
    private val nowMillisProvider: () -> Long,
    private val uuidProvider: () -> String,
    useExecutor: Boolean,
) : NetworkEventSink {
    /**
     * Guards inFlight and the Flight fields cancellable, cancelRequested and finishing; calls into
     * the resolver and into cancel handles are made outside it.
     */
    private val lock = Any()
    /**
     * Holds at most one flight. It is set only by offerNow and cleared only by releaseFlight.
     */
    private var inFlight: Flight? = null
    /**
     * Volatile because offerObservation reads it without taking the lock.
     */
    @Volatile private var closed = false

    /**
     * True from a successful compareAndSet in offer until the scheduled task's finally block, or
     * until a rejected execute resets it, so at most one selection is pending at a time.
     */
    private val running = AtomicBoolean(false)
    /**
     * Incremented by every cancelCurrent call; a scheduled task compares it with the value
     * captured when it was queued.
     */
    private val generation = AtomicLong()
    /**
     * One worker, zero keep-alive, a one-slot queue and AbortPolicy, so execute throws
     * RejectedExecutionException when the slot is full or after shutdown; offer turns that into
     * BUSY.
     */
    private val executor = if (useExecutor) {
        ThreadPoolExecutor(
            1,
            1,
            0L,
            TimeUnit.MILLISECONDS,
            ArrayBlockingQueue(1),
            ::newDaemonThread,
            ThreadPoolExecutor.AbortPolicy(),
        )
    } else {
        null
    }

    override fun onObservation(observation: NetworkProbeContext) {
        offerObservation(observation)
    }

    /**
     * Entry point for observations without a source envelope; onObservation calls it and drops the
     * returned outcome.
     */
    fun offerObservation(
        observation: NetworkProbeContext,
    ): NetworkActiveDiagnosticOfferOutcome {
        // Only this entry point checks closed; flights already running are not affected, and
        // offerFromSource returns BUSY once close has shut down the executor.
        if (closed) return NetworkActiveDiagnosticOfferOutcome.IGNORED
        return offer(observation, source = null, confirmedIdentity = null)
    }

    /**
     * Entry point for observations tied to an existing envelope. offerNow ignores them unless the
     * source's configVersion and app fields match the active config and this controller's config.
     */
    fun offerFromSource(
        observation: NetworkProbeContext,
        source: NetworkRequestEvent,
        identity: NetworkState,
    ): NetworkActiveDiagnosticOfferOutcome = offer(
        observation = observation,
        source = source,
        confirmedIdentity = identity,
    )

    /**
     * Without an executor, selection runs on the calling thread and the returned outcome is final.
     * With one, SCHEDULED only means selection was queued, and the task discards offerNow's real
     * outcome.
     */
    private fun offer(
        observation: NetworkProbeContext,
        source: NetworkRequestEvent?,
        confirmedIdentity: NetworkState?,
    ): NetworkActiveDiagnosticOfferOutcome {
        val selectionExecutor = executor ?: return offerNow(
            observation = observation,
            source = source,
            confirmedIdentity = confirmedIdentity,
        )
        // Early check only; offerNow repeats it under the lock because a flight may appear before
        // the task runs.
        val current = synchronized(lock) { inFlight }
        if (current != null) return NetworkActiveDiagnosticOfferOutcome.BUSY
        if (!running.compareAndSet(false, true)) {
            return NetworkActiveDiagnosticOfferOutcome.BUSY
        }
        // A cancellation bumps the generation; a selection from an older generation is dropped.
        val token = generation.get()
        try {
            selectionExecutor.execute {
                try {
                    // Skips the work if cancelCurrent ran between scheduling and this point.
                    if (token != generation.get()) return@execute
                    offerNow(
                        observation = observation,
                        source = source,
                        confirmedIdentity = confirmedIdentity,
                    )
                    // A cancel that arrived while offerNow ran may have missed the flight it just
                    // created, so that flight is cancelled here.
                    if (token != generation.get()) cancelCurrent()
                } catch (_: Exception) {
                } catch (_: LinkageError) {
                } finally {
                    // Reset in finally so that a selection which throws still frees the gate for
                    // the next offer.
                    running.set(false)
                }
            }
        } catch (_: RejectedExecutionException) {
            // The task never ran, so the gate must be reopened here.
            running.set(false)
            return NetworkActiveDiagnosticOfferOutcome.BUSY
        }
        return NetworkActiveDiagnosticOfferOutcome.SCHEDULED
    }

    /**
     * Runs admission synchronously: select, claim the flight slot, resolve identity, reserve
     * budget, build the query and start the resolver. Once the slot is claimed, each failing step
     * calls releaseFlight before returning IGNORED.
     */
    private fun offerNow(
        observation: NetworkProbeContext,
        source: NetworkRequestEvent?,
        confirmedIdentity: NetworkState?,
    ): NetworkActiveDiagnosticOfferOutcome {
        val nowMillis = currentNowMillis() ?: return NetworkActiveDiagnosticOfferOutcome.IGNORED
        val candidate = try {
            selectCandidate(observation, nowMillis)
        } catch (_: Throwable) {
            null
        } ?: return NetworkActiveDiagnosticOfferOutcome.IGNORED
        // Example: a source envelope carrying configVersion 7 while the active config has version
        // 8 is IGNORED before any flight is claimed.
        if (source != null &&
            (
                source.configVersion != candidate.activeConfig.configVersion ||
                    source.app.appVersion != config.appVersion ||
                    source.app.appId != config.appId ||
                    source.app.buildNumber != config.buildNumber
                )
        ) {
            return NetworkActiveDiagnosticOfferOutcome.IGNORED
        }

        // The slot is claimed only after selection succeeds, so rejected observations never block
        // other offers. The return inside synchronized leaves offerNow with BUSY and releases the
        // lock.
        val flight = synchronized(lock) {
            if (inFlight != null) return NetworkActiveDiagnosticOfferOutcome.BUSY
            Flight(candidate = candidate, source = source).also { inFlight = it }
        }
        // A supplied identity is used as is. Otherwise it is looked up at the observation's start
        // time, and a provider that throws counts as no identity.
        val identity = confirmedIdentity ?: try {
            identityProvider.identityAt(observation.snapshot.startedAtMs)
        } catch (_: Throwable) {
            null
        }
        if (identity == null) {
            releaseFlight(flight)
            return NetworkActiveDiagnosticOfferOutcome.IGNORED
        }
        val reservation = try {
            budgetLedger.reserve(
                dailyDeviceToken = identity.deviceToken,
                target = observation.target,
                nowMillis = nowMillis,
                globalBudget = candidate.activeConfig.diagnosticBudget,
                ruleBudgetOverride = candidate.rule.budgetOverride,
            )
        } catch (_: Throwable) {
            null
        }
        // Any outcome other than Granted, including an exception mapped to null, ends the flight.
        val grantedReservation = reservation as? NetworkDiagnosticBudgetReservationOutcome.Granted
        if (grantedReservation == null) {
            releaseFlight(flight)
            return NetworkActiveDiagnosticOfferOutcome.IGNORED
        }
        // Set before the resolver starts, so emitEvents can requireNotNull them when the callback
        // arrives.
        flight.identity = identity
        flight.reservationId = grantedReservation.reservationId
        // The query limits come from policy.systemDailyLimit and policy.maxRuleEntries; if
        // DnsQueryConfig rejects them with IllegalArgumentException, the flight ends.
        val policy = BudgetPolicy.resolve(candidate.activeConfig.diagnosticBudget, candidate.rule.budgetOverride)
        val request = try {
            DnsQueryConfig(
                host = observation.target.host,
                family = candidate.queryFamily,
                timeoutMilliseconds = policy.systemDailyLimit,
                maximumTransferredBytes = policy.maxRuleEntries,
            )
        } catch (_: IllegalArgumentException) {
            releaseFlight(flight)
            return NetworkActiveDiagnosticOfferOutcome.IGNORED
        }
        // The callback may run before execute returns; completeFlight and attachCancellable both
        // tolerate that order.
        val execution = try {
            resolver.execute(request) { result -> onResult(flight, result) }
        } catch (_: Throwable) {
            releaseFlight(flight)
            return NetworkActiveDiagnosticOfferOutcome.IGNORED
        }
        // Stores the handle so cancelCurrent can reach it, or cancels at once if a cancel arrived
        // before the handle existed.
        attachCancellable(flight, execution)
        return NetworkActiveDiagnosticOfferOutcome.SCHEDULED
    }

    /**
     * Marks the current flight cancelled at most once; repeated calls only bump the generation.
     */
    fun cancelCurrent() {
        // Bumped before checking for a flight, so a queued selection task is dropped even when no
        // flight exists yet.
        generation.incrementAndGet()
        val pair = synchronized(lock) {
            val current = inFlight ?: return
            if (current.cancelRequested) return
            current.cancelRequested = true
            current to current.cancellable
        }
        // No handle means attachCancellable has not run yet; it will see cancelRequested and
        // cancel then.
        val cancellable = pair.second ?: return
        // A successful cancel leaves the flight registered; only a cancel that throws releases it
        // here.
        try {
            cancellable.cancel()
        } catch (_: Throwable) {
            releaseFlight(pair.first)
        }
    }

    /**
     * Does not cancel a running flight. shutdown still lets an already queued selection run, while
     * later offerFromSource calls are rejected.
     */
    fun close() {
        closed = true
        executor?.shutdown()
    }

    /**
     * Returns null when anything disqualifies the observation. It checks the observation itself
     * first, then the live network state, then the remote config and its rule.
     */
    private fun selectCandidate(
        observation: NetworkProbeContext,
        nowMillis: Long,
    ): Candidate? {
        // The failed request must have targeted the same host that the diagnostic will query.
        if (observation.snapshot.host != observation.target.host) return null
        val network = observation.network
        // isConstrained is compared with true, so a null value passes.
        if (network.appState != NetworkAppState.FOREGROUND ||
            network.proxyState != NetworkProxyState.NONE ||
            network.isConstrained == true ||
            network.dnsSource !in AllowedResolverSources
        ) {
            return null
        }
        if (!isDnsFailure(observation.snapshot.result)) return null
        // Example: MIXED queries IPV4, while UNKNOWN and NOT_APPLICABLE leave no family to query,
        // so the observation is dropped.
        val queryFamily = when (network.addressFamily) {
            NetworkAddressFamily.IPV4,
            NetworkAddressFamily.MIXED,
            -> NetworkDiagnosticQueryFamily.IPV4
            NetworkAddressFamily.IPV6 -> NetworkDiagnosticQueryFamily.IPV6
            NetworkAddressFamily.UNKNOWN,
            NetworkAddressFamily.NOT_APPLICABLE,
            -> return null
        }
        // The network must be unchanged since the observation: same epoch and appChangeCount, and
        // still foreground, unconstrained and without a proxy.
        val currentNetwork = contextStore.snapshot(network.dnsSource)
        if (currentNetwork.networkEpoch != network.networkEpoch ||
            currentNetwork.appChangeCount != network.appChangeCount ||
            currentNetwork.isConstrained == true ||
            currentNetwork.appState != NetworkAppState.FOREGROUND ||
            currentNetwork.proxyState != NetworkProxyState.NONE
        ) {
            return null
        }
        val configSnapshot = configSnapshotProvider.invoke()
        val activeConfig = configSnapshot.target ?: return null
        // Example: with ttlMillis 1000, a call at nowMillis 1000 is already expired because the
        // bound is exclusive.
        if (nowMillis >= activeConfig.ttlMillis ||
            activeConfig.sampleRate == 0.0 ||
            activeConfig.killSwitch.isValidated ||
            activeConfig.killSwitch.isEnabled ||
            !hasMatchingRule(activeConfig.allowlist, observation.target)
        ) {
            return null
        }
        // Only an enabled rule from getActiveDiagnostic admits the candidate; a null or disabled
        // rule returns null.
        val rule = activeConfig.getActiveDiagnostic(
            ClientInfo.create(
                config.appVersion,
                observation.target,
                ConnectionOption.parse("dns_resolver"),
                IpCategory.parse(network.cohort.wireValue),
            ),
        )?.takeIf { value -> value.enabled } ?: return null
        // startMillis stores the snapshot's durationMs and windowMillis the current
        // appChangeCount; isCandidateValid compares both again at completion.
        return Candidate(
            observation = observation,
            activeConfig = activeConfig,
            startMillis = configSnapshot.durationMs,
            windowMillis = currentNetwork.appChangeCount,
            queryFamily = queryFamily,
            rule = rule,
        )
    }

    // Only DNS-stage timeouts and DNS failures qualify for an active diagnostic.
    private fun isDnsFailure(outcome: TerminalResult): Boolean =
        outcome.failureStage == FailureStage.DNS &&
            (
                outcome.terminalState == TerminalState.NETWORK_TIMEOUT &&
                    outcome.errorCategory == ErrorCategory.DNS_TIMEOUT ||
                    outcome.terminalState == TerminalState.NETWORK_ERROR &&
                    outcome.errorCategory == ErrorCategory.DNS_FAILURE
                )

    private fun onResult(flight: Flight, result: NetworkResolutionRecord) {
        completeFlight(flight, result)
    }

    /**
     * The handle is stored only while the flight is still current, because a fast result may
     * already have released it.
     */
    private fun attachCancellable(flight: Flight, cancellable: CancelHandle) {
        val cancelImmediately = synchronized(lock) {
            if (inFlight === flight) flight.cancellable = cancellable
            // Cancel now only if cancelCurrent marked the flight before the handle existed and no
            // result has completed it yet.
            flight.cancelRequested && !flight.completed
        }
        if (!cancelImmediately) return
        try {
            cancellable.cancel()
        } catch (_: Throwable) {
            releaseFlight(flight)
        }
    }

    /**
     * Emits at most once, and only for the current flight; the finishing flag set under the lock
     * turns a second callback into a no-op.
     */
    private fun completeFlight(
        flight: Flight,
        result: NetworkResolutionRecord,
    ) {
        val shouldEmit = synchronized(lock) {
            if (inFlight === flight && !flight.finishing) {
                flight.finishing = true
                true
            } else {
                false
            }
        }
        if (!shouldEmit) return
        try {
            // A cancelled flight, or one whose network or config changed during the lookup,
            // completes without emitting.
            if (!flight.cancelRequested && isCandidateValid(flight.candidate)) {
                emitEvents(flight, result)
            }
        } catch (_: Throwable) {
        } finally {
            // Runs even when emission throws, so the slot is freed and attachCancellable will not
            // cancel a finished flight.
            flight.completed = true
            releaseFlight(flight)
        }
    }

    /**
     * Repeats the selection-time network checks against the stored values and requires the same
     * snapshot (equal durationMs), still unexpired, sampled and not kill-switched. The allowlist
     * and rule are not rechecked.
     */
    private fun isCandidateValid(candidate: Candidate): Boolean {
        val currentNetwork = contextStore.snapshot(candidate.observation.network.dnsSource)
        if (currentNetwork.networkEpoch != candidate.observation.network.networkEpoch ||
            currentNetwork.appChangeCount != candidate.windowMillis ||
            currentNetwork.isConstrained == true ||
            currentNetwork.appState != NetworkAppState.FOREGROUND ||
            currentNetwork.proxyState != NetworkProxyState.NONE
        ) {
            return false
        }
        val configSnapshot = configSnapshotProvider.invoke()
        val activeConfig = configSnapshot.target ?: return false
        val now = currentNowMillis() ?: return false
        return configSnapshot.durationMs == candidate.startMillis &&
            now < activeConfig.ttlMillis &&
            activeConfig.sampleRate != 0.0 &&
            !activeConfig.killSwitch.isValidated &&
            !activeConfig.killSwitch.isEnabled
    }

    /**
     * Any require failure or exception thrown here is swallowed by completeFlight, so nothing is
     * enqueued for that flight.
     */
    @Throws(CharacterCodingException::class)
    private fun emitEvents(flight: Flight, result: NetworkResolutionRecord) {
        val identity = requireNotNull(flight.identity)
        val reservationId = requireNotNull(flight.reservationId)
        // Without a source envelope, three extra identifiers are needed to build one.
        val identifiers = List(if (flight.source == null) 4 else 1) {
            normalizeIdentifier(uuidProvider.invoke())
        }
        require(identifiers.toSet().size == identifiers.size) {
            "event identifiers must be unique"
        }
        // With four identifiers, index 0 becomes the envelope eventId, 1 the sessionId, 2 the
        // sampleId and 3 the diagnostic eventId. With a supplied source, the single identifier is
        // the diagnostic eventId.
        val baseSource = flight.source ?: buildSource(flight, identity, identifiers)
        // Needed for a supplied source, whose eventId was not among the drawn identifiers.
        require(!identifiers.last().equals(baseSource.eventId, ignoreCase = true)) {
            "event identifiers must be unique"
        }
        // diagnosticId reuses the budget reservation id; a clock failure here throws and skips
        // emission.
        val metadata = DiagnosticMetadata.create(
            eventId = identifiers.last(),
            diagnosticId = reservationId,
            occurredAt = requireNotNull(currentNowMillis()),
        )
        val event = HttpDnsComparisonFactory.buildComparison(baseSource, metadata, result)
        // The envelope comes before the diagnostic event in one batch, and triggerUpload runs only
        // after enqueueBatch returns.
        enqueueBatch(
            listOf(
                EnvelopeSerializer.serialize(baseSource),
                NetworkDiagnosticEventJsonEncoder.toUtf8Bytes(event),
            ),
        )
        triggerUpload()
    }

    private fun buildSource(
        flight: Flight,
        identity: NetworkState,
        identifiers: List<String>,
    ): NetworkRequestEvent = NetworkRequestEventBuilder.buildEvent(
        flight.candidate.observation,
        SampleEnvelopeParams(
            eventId = identifiers.first(),
            app = AppInfo.create(config),
            device = DeviceContext(
                dailyDeviceToken = identity.deviceToken,
                appSessionId = identity.appSessionId,
                identity = flight.candidate.observation.identity,
            ),
            configVersion = flight.candidate.activeConfig.configVersion,
            sessionId = identifiers[1],
            sampleId = identifiers[2],
            decision = SampleDecision(
                reason = SampleReason.DIAGNOSTIC,
                probability = 1.0,
            ),
        ),
    )

    /**
     * Clears the slot only if it still holds this flight, so a late release from an older flight
     * cannot clear a newer one.
     */
    private fun releaseFlight(flight: Flight) {
        synchronized(lock) {
            if (inFlight === flight) inFlight = null
        }
    }

    /**
     * Maps any clock failure to null, which callers treat as not admissible.
     */
    private fun currentNowMillis(): Long? = try {
        nowMillisProvider()
    } catch (_: Throwable) {
        null
    }

    /**
     * Accepts only the 8-4-4-4-12 form with version 1 to 5 and variant 8 to b, in any case, and
     * returns it lowercased. Example: 3F2504E0-4F89-11D3-9A0C-0305E82C3301 becomes
     * 3f2504e0-4f89-11d3-9a0c-0305e82c3301.
     */
    private fun normalizeIdentifier(identifier: String): String {
        require(CanonicalUuidPattern.matches(identifier)) { "identifier is not canonical" }
        // The UUID.fromString round trip must reproduce the same text, ignoring case, or the
        // identifier is rejected.
        val lowercase = UUID.fromString(identifier).toString()
        require(lowercase.equals(identifier, ignoreCase = true)) {
            "identifier is not canonical"
        }
        return lowercase.lowercase(Locale.US)
    }

    /**
     * Keeps the constructor values out of string output.
     */
    override fun toString(): String = "NetworkActiveDiagnosticController(<redacted>)"

    /**
     * Selection result carried by a flight; its stored values are what isCandidateValid checks
     * against.
     */
    private class Candidate(
        val observation: NetworkProbeContext,
        val activeConfig: RemoteConfig,
        val startMillis: Long,
        val windowMillis: Long,
        val queryFamily: NetworkDiagnosticQueryFamily,
        val rule: BudgetOverride,
    )

    /**
     * State of the one running diagnostic. cancellable, cancelRequested and finishing change under
     * the lock; identity and reservationId are set by the offering thread before the resolver
     * starts.
     */
    private class Flight(
        val candidate: Candidate,
        val source: NetworkRequestEvent?,
    ) {
        var cancellable: CancelHandle? = null
        var cancelRequested: Boolean = false
        var identity: NetworkState? = null
        var reservationId: String? = null
        var finishing: Boolean = false
        /**
         * Volatile because completeFlight writes it outside the lock.
         */
        @Volatile var completed: Boolean = false
    }

    companion object Factory {
        /**
         * Only system and cached DNS sources qualify for a diagnostic.
         */
        private val AllowedResolverSources = setOf(
            ResolverSource.SYSTEM_DNS,
            ResolverSource.CACHED_DNS,
        )
        private const val CANONICAL_UUID: String =
            "[0-9a-f]{8}-[0-9a-f]{4}-[1-5][0-9a-f]{3}-[89ab][0-9a-f]{3}-[0-9a-f]{12}"
        private val CanonicalUuidPattern = Regex(
            pattern = "^$CANONICAL_UUID$",
            option = RegexOption.IGNORE_CASE,
        )

        /**
         * Always enables the executor, so selection runs on the background admission thread.
         */
        fun create(
            config: NetworkExperienceConfig2,
            contextStore: ContextStore,
            resolver: RequestExecutor,
            identityProvider: IdentityProvider,
            configSnapshotProvider: () -> TimedTarget,
            budgetLedger: NetworkDiagnosticBudgetLedger,
            enqueueBatch: (List<ByteArray>) -> Unit,
            triggerUpload: () -> Unit,
            nowEpochMillisProvider: () -> Long,
            uuidProvider: () -> String,
        ): NetworkController {
            return NetworkController(
                config = config,
                contextStore = contextStore,
                resolver = resolver,
                identityProvider = identityProvider,
                configSnapshotProvider = configSnapshotProvider,
                budgetLedger = budgetLedger,
                enqueueBatch = enqueueBatch,
                triggerUpload = triggerUpload,
                nowMillisProvider = nowEpochMillisProvider,
                uuidProvider = uuidProvider,
                useExecutor = true,
            )
        }

        /**
         * Marked as a daemon so the admission worker does not keep the JVM alive.
         */
        private fun newDaemonThread(runnable: Runnable): Thread = Thread(
            runnable,
            "network-experience-diagnostic-admission",
        ).apply { isDaemon = true }
    }
}
