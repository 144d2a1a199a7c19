/*
 * Turns the OkHttp event callbacks of one call into per-stage timings (queue, DNS, connect, TLS,
 * request send, response wait, response receive) plus facts about connection reuse, address
 * families, cache and follow-ups, then builds one metrics record when the call ends or fails.
 * callStart must come first, because the method and callStartTime it sets gate every other
 * observing callback through shouldObserve. Each observing callback takes a monotonic timestamp,
 * records the queue stage on the first such event, and opens or closes start markers that the
 * flush and record helpers turn into durations in stageStore. When events overlap or arrive out of
 * order, the helpers mark the stage unavailable instead of guessing. callEnd or callFailed runs
 * once, builds the snapshot under the monitor and delivers it to sink after releasing it, while an
 * optional ConnectionTracker mirrors the events until one of its calls throws.
 */
package com.solvilix.lib.networkexperience

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.UnknownHostException
import java.util.ArrayDeque
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

/**
 * Builds one NetworkRequestMetrics snapshot for a single OkHttp call from its events and hands
 * it to sink. Mutable state is guarded by this instance's monitor; finished and canceled are
 * atomics read outside it.
 */
internal class OkHttpRequestSnapshotEventListener(
    private val sink: com.solvilix.lib.networkexperience.EventListener,
    private val monotonicClock: MonotonicClock,
    private val wallClock: WallClock,
    private val enabled: Boolean = true,
    private val onStarted: () -> Unit = {},
    private val onObservationLoss: () -> Unit = {},
    private val sceneFactory: (Long) -> ConnectionTracker? = { null },
    private val responseHostAllowed: (String) -> Boolean = { true }
) : EventListener() {
    // Holds each stage's StageResult and the terminal result; shouldObserve stops all observation
    // once its result is non-null, which finishSnapshot sets through trySetResult.
    private val stageStore = RequestOutcomeTracker()
    // Created in callStart from sceneFactory. It is set to null as soon as any of its calls
    // throws, so later events skip it.
    private var scene: ConnectionTracker? = null
    private var sceneSummary: NetworkRequestScene? = null
    // Stays null when the request method is not recognised by httpMethod, which keeps every
    // observing callback inert and makes buildSnapshot return null.
    private var method: HttpMethod? = null
    // Holds only the request host, never the full URL, path or query.
    private var url: String? = null
    private var requestId: String? = null
    // Once REVALIDATED is set, cacheHit and cacheMiss leave it unchanged.
    private var cacheState: CacheState = CacheState.UNKNOWN
    // Cleared by each DNS start, connect start, connection acquisition, header start and cache
    // hit, so only a value set by the last requestHeadersEnd can reach the snapshot.
    private var traceParent: String? = null
    // Counts requestHeadersStart calls up to 32, after which requestHeaderOverflow is set instead.
    // It feeds the attempt count and the cache-only check.
    private var requestHeaderCount: Int = 0
    private var requestBodyBytes: Long = 0L
    private var responseBodyBytes: Long = 0L
    private val finished = AtomicBoolean(false)
    private val canceled = AtomicBoolean(false)
    // Null until callStart succeeds. It guards against a second callStart, is the start of the
    // QUEUE stage, and without it finishSnapshot emits nothing.
    private var callStartTime: Long? = null
    // Ensures QUEUE is measured only once, from call start to the first later observed event.
    private var queueRecorded: Boolean = false
    // Wall-clock start reported as-is; every duration uses the monotonic clock instead.
    private var startWallTime: Long = 0L
    private var responseCode: Int? = null
    private var protocol: NetworkProtocol = NetworkProtocol.UNKNOWN
    private var https: Boolean = false
    private var hasRequestBody: Boolean = false
    private var connectStarted: Boolean = false
    private var requestHeaderOverflow: Boolean = false
    // Number of redirects followed, counted when the next request headers start after a redirect
    // response, capped at 16.
    private var followUpCount: Int = 0
    private var followUpPending: Boolean = false
    private var followUpOverflow: Boolean = false

    // ─── call / DNS ─────────────────────────────────────────────────────────
    private var dnsStartTime: Long? = null
    // Set from every DNS answer of the call, so both flags can be true after dual-stack or
    // repeated lookups.
    private var ipv4Resolved: Boolean = false
    private var ipv6Resolved: Boolean = false

    // ─── connection ─────────────────────────────────────────────────────────
    private var connectEstablished: Boolean = false
    private var connectionAcquired: Boolean = false
    // Set when connect starts and ends cannot be paired reliably: overlapping attempts on one
    // family, a non-IPv4/IPv6 address, more than 16 recorded families, or an end with no open
    // attempt. It makes reuse UNKNOWN and visibility PARTIAL.
    private var connectAmbiguous: Boolean = false
    // Family of each connect start in order, at most 16 entries.
    private val addressFamilies = mutableListOf<AddressFamily>()
    // FIFO queue of open connect attempts per family. Entries are removed by consumeConnection and
    // empty queues are dropped, so an empty map means no attempt is open.
    private val connectionsByFamily = mutableMapOf<AddressFamily, ArrayDeque<OpenConnectAttempt>>()

    // ─── TLS ────────────────────────────────────────────────────────────────
    private var tlsStartTime: Long? = null
    // Family of the single open connect attempt when TLS started, or null when it could not be
    // determined.
    private var tlsFamily: AddressFamily? = null
    // True when TLS could not be tied to exactly one connect attempt; a connect failure in that
    // state is classed UNKNOWN.
    private var tlsFallback: Boolean = false

    // ─── fallback ───────────────────────────────────────────────────────────
    private var previousFamily: AddressFamily? = null
    private var preferredFamily: AddressFamily? = null
    private var fallbackFamily: AddressFamily? = null
    private var fallbackResult: FallbackResult = FallbackResult.NOT_ATTEMPTED

    // ─── request ────────────────────────────────────────────────────────────
    private var requestSendStart: Long? = null
    private var requestSendEnd: Long? = null
    private var requestBodyActive: Boolean = false
    private var requestBodyEnded: Boolean = false

    // ─── response ───────────────────────────────────────────────────────────
    private var responseHeadersTime: Long? = null
    private var responseBodyTime: Long? = null
    private var responseBodyActive: Boolean = false

    // ─── failure ────────────────────────────────────────────────────────────
    private var lastFailure: FailureEvidence? = null

    @Synchronized
    override fun callStart(call: Call) {
        if (!enabled) return
        // Only the first callStart is processed. An unrecognised method returns before
        // callStartTime is set, after onStarted has already run.
        if (callStartTime != null) return
        onStarted()

        method = httpMethod(call.request().method) ?: return
        url = call.request().url.host
        https = call.request().url.isHttps
        hasRequestBody = call.request().body != null
        callStartTime = monotonicClock.now()
        startWallTime = wallClock.now()
        // A throwing sceneFactory leaves the call without a tracker rather than failing it.
        scene = runCatching { sceneFactory(checkNotNull(callStartTime)) }.getOrNull()
    }

    override fun callEnd(call: Call) {
        // The atomic flag lets exactly one of callEnd and callFailed build a snapshot, even if
        // both are delivered or race.
        if (!finished.compareAndSet(false, true)) return
        var emitted: NetworkRequestMetrics? = null
        synchronized(this@OkHttpRequestSnapshotEventListener) {
            val endTime = monotonicClock.now()
            // Closes any open send and receive windows so their stages are recorded or marked
            // unavailable before the snapshot is built.
            flushRequestSend()
            flushResponseReceive()
            val code = responseCode
            // A response code from the network or from a cache hit selects the HTTP-status result;
            // without one the result is invalid.
            val result = if (code != null) {
                TerminalResult.ofHttpStatus(code)
            } else {
                TerminalResult.invalid()
            }
            scene?.let {
                try { sceneSummary = it.buildReport(endTime, null) }
                catch (e: Exception) { scene = null }
                catch (e: LinkageError) { scene = null }
            }
            emitted = finishSnapshot(result, endTime)
        }
        // Delivery happens outside the monitor, so a slow or reentrant sink never runs while this
        // listener's lock is held.
        emitSnapshot(emitted)
    }

    override fun callFailed(call: Call, ioe: IOException) {
        if (!finished.compareAndSet(false, true)) return
        var emitted: NetworkRequestMetrics? = null
        synchronized(this@OkHttpRequestSnapshotEventListener) {
            val endTime = monotonicClock.now()
            scene?.let {
                try { sceneSummary = it.buildReport(endTime, ioe) }
                catch (e: Exception) { scene = null }
                catch (e: LinkageError) { scene = null }
            }
            val stage = failureStageFor(ioe)
            // When the final exception wraps the failure already seen by connectFailed,
            // requestFailed or responseFailed, that stage was handled there and is not recorded
            // again.
            if (findConnectFailure(ioe) == null) recordFailedStage(stage, endTime)
            // Reads as (not canceled) or recoverable. A canceled call yields an invalid result
            // unless ErrorClassifier reports the exception as recoverable.
            val result = if (!canceled.get() && !call.isCanceled() || ErrorClassifier.isRecoverable(ioe)) {
                ErrorClassifier.buildFailure(ioe, stage)
            } else {
                TerminalResult.invalid()
            }
            emitted = finishSnapshot(result, endTime)
        }
        emitSnapshot(emitted)
    }

    // ─── cancellation / lifecycle ───────────────────────────────────────────

    override fun canceled(call: Call) {
        // Not synchronized; the atomic is read inside callFailed.
        canceled.set(true)
    }

    @Synchronized
    override fun dnsStart(call: Call, domainName: String) {
        if (!shouldObserve()) return
        // A new lookup starts a new attempt, so trace and failure evidence from earlier attempts
        // are discarded.
        traceParent = null
        lastFailure = null
        val time = monotonicClock.now()
        recordQueueStage(time)
        dnsStartTime = time
        // After a redirect response, the next network step drops the request id captured from that
        // redirect.
        if (followUpPending) requestId = null
        scene?.runTracked { onDnsStart(domainName, time) }
    }

    @Synchronized
    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        if (!shouldObserve()) return
        val time = monotonicClock.now()
        scene?.runTracked { onDnsEnd(domainName, inetAddressList, time) }
        // DNS time accumulates over several lookups; for example, lookups of 30 ms and 20 ms give
        // a DNS stage of 50 ms.
        recordStageDuration(RequestStage.DNS, dnsStartTime, time)
        dnsStartTime = null
        inetAddressList.forEach { addr ->
            when (addressFamily(addr)) {
                AddressFamily.IPV4 -> ipv4Resolved = true
                AddressFamily.IPV6 -> ipv6Resolved = true
                else -> {}
            }
        }
    }

    @Synchronized
    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        if (!shouldObserve()) return
        traceParent = null
        lastFailure = null
        val time = monotonicClock.now()
        recordQueueStage(time)
        connectStarted = true
        scene?.runTracked { onConnectStart(inetSocketAddress, proxy, time) }
        val family = inetSocketAddress.address?.let(::addressFamily)
        if (family == AddressFamily.IPV4 || family == AddressFamily.IPV6) {
            trackFallbackFamily(family)
            val attempts = connectionsByFamily.getOrPut(family) { ArrayDeque() }
            // A second open attempt on the same family makes it impossible to pair ends with
            // starts, so CONNECT is marked unavailable.
            if (attempts.isNotEmpty()) {
                connectAmbiguous = true
                markStageUnavailable(RequestStage.CONNECT)
            }
            attempts.addLast(OpenConnectAttempt(time))
            // Past 16 entries the family list stops growing, and the missing entries are flagged
            // as ambiguity.
            if (addressFamilies.size < 16) addressFamilies.add(family) else connectAmbiguous = true
        } else {
            connectAmbiguous = true
        }
    }

    @Synchronized
    override fun secureConnectStart(call: Call) {
        if (!shouldObserve()) return
        val time = monotonicClock.now()
        recordQueueStage(time)
        // A second TLS start before the first ended cannot be timed, so CONNECT and TLS become
        // unavailable and the original tlsStartTime is kept.
        if (tlsStartTime != null) {
            markStageUnavailable(RequestStage.CONNECT)
            markStageUnavailable(RequestStage.TLS)
            tlsFallback = true
            tlsFamily = null
            return
        } else {
            // Collects every open connect attempt across families to find the one this handshake
            // belongs to.
            val pending = connectionsByFamily.flatMap { (family, attempts) ->
                attempts.map { family to it }
            }
            // With exactly one open attempt, CONNECT ends at this TLS start, and the attempt is
            // flagged so consumeConnection does not add the TLS time to CONNECT later.
            if (pending.size == 1) {
                val (family, attempt) = pending.first()
                recordStageDuration(RequestStage.CONNECT, attempt.startedNanos, time)
                attempt.connectTimingRecorded = true
                tlsFamily = family
                tlsFallback = false
            } else if (pending.size > 1) {
                stageStore.tryPutTiming(RequestStage.CONNECT, StageResult(StageState.UNAVAILABLE))
                markStageUnavailable(RequestStage.TLS)
                tlsFamily = null
                tlsFallback = true
            } else {
                tlsFamily = null
                tlsFallback = false
            }
        }
        tlsStartTime = time
    }

    @Synchronized
    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        if (!shouldObserve()) return
        // A null tlsStartTime, as after a second start, makes recordStageDuration skip the timing.
        recordStageDuration(RequestStage.TLS, tlsStartTime, monotonicClock.now())
        tlsStartTime = null
        tlsFamily = null
        tlsFallback = false
    }

    @Synchronized
    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, negotiatedProtocol: Protocol?) {
        if (!shouldObserve()) return
        scene?.runTracked { onConnectEnd(inetSocketAddress, proxy, monotonicClock.now()) }
        // A matched attempt records CONNECT up to now, unless TLS start already ended it.
        if (consumeConnection(inetSocketAddress, true)) {
            connectEstablished = true
        }
        // A negotiated protocol replaces any earlier value; connectionAcquired and captureResponse
        // fill it only while it is still UNKNOWN.
        if (negotiatedProtocol != null) protocol = negotiatedProtocol.toNetworkProtocol()
    }

    @Synchronized
    override fun connectFailed(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, negotiatedProtocol: Protocol?, ioe: IOException) {
        if (!shouldObserve()) return
        scene?.runTracked { onConnectEnd(inetSocketAddress, proxy, monotonicClock.now(), ioe) }
        val attempt = consumeConnection(inetSocketAddress, false)
        // An unmatched failure still leaves evidence for callFailed, but never replaces more
        // specific evidence.
        if (!attempt) {
            if (lastFailure == null) lastFailure = FailureEvidence(ioe, FailureStage.UNKNOWN)
            return
        }
        val inetSocketAddressFamily = inetSocketAddress.address?.let(::addressFamily)
        // TLS is blamed only while a handshake is open for this attempt's family or an unknown
        // family. For example, with TLS open on an IPv6 attempt, a failed IPv4 attempt is classed
        // CONNECT.
        val stage = when {
            tlsFallback -> FailureStage.UNKNOWN
            tlsStartTime != null && (tlsFamily == null || tlsFamily == inetSocketAddressFamily) -> FailureStage.TLS
            else -> FailureStage.CONNECT
        }
        lastFailure = FailureEvidence(ioe, stage)
        // A TLS failure closes the TLS window here so the stage keeps the time spent before the
        // failure.
        if (stage == FailureStage.TLS) {
            recordStageDuration(RequestStage.TLS, tlsStartTime, monotonicClock.now())
            tlsStartTime = null
            tlsFamily = null
            tlsFallback = false
        }
    }

    @Synchronized
    override fun connectionAcquired(call: Call, connection: Connection) {
        if (!shouldObserve()) return
        traceParent = null
        // Acquiring a pooled connection without DNS or connect still ends the QUEUE stage here.
        recordQueueStage(monotonicClock.now())
        if (followUpPending) requestId = null
        scene?.runTracked { onConnectionAcquired(connection) }
        connectionAcquired = true
        if (protocol == NetworkProtocol.UNKNOWN) {
            protocol = connection.protocol().toNetworkProtocol()
        }
    }

    @Synchronized
    override fun requestHeadersStart(call: Call) {
        if (!shouldObserve()) return
        lastFailure = null
        val time = monotonicClock.now()
        // Headers starting again mean a new attempt, such as a retry or redirect, so the previous
        // attempt's send and receive windows are closed first.
        flushRequestSend()
        flushResponseReceive()
        recordQueueStage(time)
        // Counts a follow-up only when the previous response was a redirect.
        incrementFollowUp()
        requestId = null
        traceParent = null
        requestSendStart = time
        requestSendEnd = null
        requestBodyActive = false
        requestBodyEnded = false
        if (requestHeaderCount < 32) requestHeaderCount += 1 else requestHeaderOverflow = true
    }

    @Synchronized
    override fun requestHeadersEnd(call: Call, request: Request) {
        if (!shouldObserve()) return

        // The traceparent header is read only for hosts accepted by responseHostAllowed.
        traceParent = if (responseHostAllowed(request.url.host)) request.headers.values("traceparent").firstOrNull().traceparent() else null
        hasRequestBody = request.body != null
        // For bodyless requests the send window ends here; requestBodyEnd moves it later when a
        // body is written.
        requestSendEnd = monotonicClock.now()
    }

    @Synchronized
    override fun responseHeadersStart(call: Call) {
        if (!shouldObserve()) return
        recordQueueStage(monotonicClock.now())
        // Response headers starting while the request body is still unfinished make send, wait and
        // receive overlap, so wait and receive are marked unavailable.
        if (hasRequestBody && !requestBodyEnded) {
            flushRequestSend()
            markStageUnavailable(RequestStage.RESPONSE_WAIT)
            markStageUnavailable(RequestStage.RESPONSE_RECEIVE)
        }
    }

    @Synchronized
    override fun responseHeadersEnd(call: Call, response: Response) {
        if (!shouldObserve()) return
        val time = monotonicClock.now()
        recordQueueStage(time)
        // Read before flushRequestSend, which clears requestSendEnd.
        val headerStart = requestSendEnd
        // RESPONSE_WAIT runs from the end of sending to the end of the response headers, and only
        // when the send stage was cleanly PERFORMED.
        if (flushRequestSend() && headerStart != null) {
            recordStageDuration(RequestStage.RESPONSE_WAIT, headerStart, time)
        } else {
            markStageUnavailable(RequestStage.RESPONSE_WAIT)
        }
        responseHeadersTime = time
        // Per-response receive state is reset before the new response is captured.
        responseBodyTime = null
        responseBodyActive = false
        captureResponse(response)
        // A redirect response makes the next headers start count as a follow-up and makes the next
        // network step drop the captured request id.
        followUpPending = response.isRedirect
        // The receive window's end defaults to the headers time, so a response that finishes with
        // no body events flushes as a zero-length receive.
        responseBodyTime = time
    }

    @Synchronized
    override fun responseBodyStart(call: Call) {
        if (!shouldObserve()) return
        recordQueueStage(monotonicClock.now())
        responseBodyActive = true
    }

    @Synchronized
    override fun requestBodyStart(call: Call) {
        if (!shouldObserve()) return
        recordQueueStage(monotonicClock.now())
        // Response headers already arrived before the request body started
        if (responseHeadersTime != null) {
            markStageUnavailable(RequestStage.REQUEST_SEND)
            markStageUnavailable(RequestStage.RESPONSE_WAIT)
            markStageUnavailable(RequestStage.RESPONSE_RECEIVE)
        }
        // requestBodyEnded is cleared so responseHeadersStart can detect a body that is still
        // being written.
        requestBodyActive = true
        requestBodyEnded = false
    }

    @Synchronized
    override fun requestBodyEnd(call: Call, byteCount: Long) {
        if (!shouldObserve()) return
        // A body end with no matching start cannot be timed.
        if (!requestBodyActive) markStageUnavailable(RequestStage.REQUEST_SEND)
        requestBodyActive = false
        requestBodyEnded = true
        requestSendEnd = monotonicClock.now()
        // Byte totals add up across attempts and saturate rather than overflow.
        requestBodyBytes = saturatedAdd(requestBodyBytes, byteCount)
    }

    @Synchronized
    override fun responseBodyEnd(call: Call, byteCount: Long) {
        if (!shouldObserve()) return
        if (!responseBodyActive) {
            markStageUnavailable(RequestStage.RESPONSE_RECEIVE)
        }
        responseBodyActive = false
        responseBodyBytes = saturatedAdd(responseBodyBytes, byteCount)
        responseBodyTime = monotonicClock.now()
        // Receive is closed as soon as the body ends, so time after the body does not count toward
        // it.
        flushResponseReceive()
    }

    @Synchronized
    override fun requestFailed(call: Call, ioe: IOException) {
        if (!shouldObserve()) return
        lastFailure = FailureEvidence(ioe, FailureStage.REQUEST_SEND)
        recordFailedStage(FailureStage.REQUEST_SEND, monotonicClock.now())
    }

    @Synchronized
    override fun responseFailed(call: Call, ioe: IOException) {
        if (!shouldObserve()) return
        // The failing stage depends on whether response headers already arrived.
        val stage = if (responseHeadersTime != null) FailureStage.RESPONSE_RECEIVE else FailureStage.RESPONSE_WAIT
        lastFailure = FailureEvidence(ioe, stage)
        recordFailedStage(stage, monotonicClock.now())
    }

    // ─── cache / request identifier ─────────────────────────────────────────

    @Synchronized
    override fun cacheConditionalHit(call: Call, cachedResponse: Response) {
        if (!shouldObserve()) return
        recordQueueStage(monotonicClock.now())
        cacheState = CacheState.REVALIDATED
    }

    @Synchronized
    override fun cacheHit(call: Call, response: Response) {
        if (!shouldObserve()) return
        traceParent = null
        recordQueueStage(monotonicClock.now())
        // A conditional hit followed by a cache hit stays REVALIDATED.
        if (cacheState != CacheState.REVALIDATED) cacheState = CacheState.HIT
        // Cached responses supply the response code, request id and protocol just as network
        // responses do.
        captureResponse(response)
    }

    @Synchronized
    override fun cacheMiss(call: Call) {
        if (!shouldObserve()) return
        recordQueueStage(monotonicClock.now())
        if (cacheState != CacheState.REVALIDATED) {
            cacheState = CacheState.MISS
        }
    }

    private fun captureResponse(response: Response) {
        requestId = if (responseHostAllowed(response.request.url.host)) {
            // The request id is taken from the first X-Request-ID header, only for allowed hosts
            // and only when it matches requestIdPattern; otherwise it is null.
            response.headers.values("X-Request-ID").firstOrNull()?.takeIf { requestIdPattern.matches(it) }
        } else {
            null
        }
        responseCode = response.code
        if (protocol == NetworkProtocol.UNKNOWN) {
            protocol = response.protocol.toNetworkProtocol()
        }
    }

    // ─── snapshot lifecycle ─────────────────────────────────────────────────

    private fun shouldObserve(): Boolean {
        // Observation requires a recognised method from callStart, an unfinished call, and no
        // terminal result stored yet.
        return enabled && method != null && !finished.get() && stageStore.result == null
    }

    // Runs a scene callback; a failing scene is dropped.
    private inline fun ConnectionTracker.runTracked(action: ConnectionTracker.() -> Unit) {
        try {
            action()
        } catch (e: Exception) {
            scene = null
        } catch (e: LinkageError) {
            scene = null
        }
    }

    // ─── stage duration tracking ────────────────────────────────────────────

    private fun recordStageDuration(stage: RequestStage, startNanos: Long?, endNanos: Long) {
        if (startNanos == null) return
        // A null elapsed time leaves the stage as it was.
        val durationMs = elapsedMillis(startNanos, endNanos) ?: return
        val existing = stageStore.getTiming(stage)
        if (existing == null) {
            stageStore.tryPutTiming(stage, StageResult(StageState.PERFORMED, durationMs))
            return
        }
        // Non-PERFORMED states such as UNAVAILABLE or SKIPPED are never replaced by later timings.
        if (existing.state != StageState.PERFORMED) return
        val accumulated = existing.durationMs!!.toLong() + durationMs
        // An accumulated stage longer than ten minutes is reported as unavailable
        if (accumulated <= 600_000L) {
            stageStore.tryPutTiming(stage, StageResult(StageState.PERFORMED, accumulated.toInt()))
        } else {
            stageStore.tryPutTiming(stage, StageResult(StageState.UNAVAILABLE))
        }
    }

    private fun recordQueueStage(timestamp: Long) {
        if (queueRecorded) return
        recordStageDuration(RequestStage.QUEUE, callStartTime, timestamp)
        // Set even when callStartTime is null, so QUEUE is attempted at most once.
        queueRecorded = true
    }

    private fun recordReuseStages() {
        // Fills in only stages that nothing recorded. A cache-only response skips DNS, connect and
        // TLS, a reused connection marks them REUSED, and plain HTTP marks TLS NOT_SUPPORTED.
        when (connectionReuse()) {
            ConnectionReuseState.NOT_APPLICABLE -> {
                initStageIfAbsent(RequestStage.DNS, StageState.SKIPPED)
                initStageIfAbsent(RequestStage.CONNECT, StageState.SKIPPED)
                initStageIfAbsent(RequestStage.TLS, StageState.SKIPPED)
            }
            ConnectionReuseState.REUSED -> {
                initStageIfAbsent(RequestStage.DNS, StageState.REUSED)
                initStageIfAbsent(RequestStage.CONNECT, StageState.REUSED)
                initStageIfAbsent(RequestStage.TLS, if (https) StageState.REUSED else StageState.NOT_SUPPORTED)
            }
            else -> {
                if (!https) {
                    initStageIfAbsent(RequestStage.TLS, StageState.NOT_SUPPORTED)
                }
            }
        }
    }

    private fun initStageIfAbsent(stage: RequestStage, state: StageState) {
        if (stageStore.getTiming(stage) == null) {
            stageStore.tryPutTiming(stage, StageResult(state))
        }
    }

    private fun flushRequestSend(): Boolean {
        val start = requestSendStart
        val end = requestSendEnd
        // hadState means some send event happened; complete needs both a start and an end with no
        // body still being written.
        val hadState = start != null || end != null || requestBodyActive
        val complete = start != null && !requestBodyActive && end != null
        // For example, a start with no end, or a body still active, gives UNAVAILABLE; a start and
        // end with no active body are added to REQUEST_SEND.
        if (hadState && !complete) {
            markStageUnavailable(RequestStage.REQUEST_SEND)
        } else if (complete) {
            recordStageDuration(RequestStage.REQUEST_SEND, start, end!!)
        }
        requestSendStart = null
        requestSendEnd = null
        requestBodyActive = false
        // Returns true only when the stage ended PERFORMED, so an earlier unavailable mark or an
        // over-limit total stops RESPONSE_WAIT from being timed.
        return complete && stageStore.getTiming(RequestStage.REQUEST_SEND)?.state == StageState.PERFORMED
    }

    private fun flushResponseReceive() {
        // Does nothing unless response headers ended for the current attempt.
        val start = responseHeadersTime ?: return
        val end = responseBodyTime
        // Receive is timed only when no body read is still open.
        if (!responseBodyActive && end != null) {
            recordStageDuration(RequestStage.RESPONSE_RECEIVE, start, end)
        } else {
            markStageUnavailable(RequestStage.RESPONSE_RECEIVE)
        }
        responseHeadersTime = null
        responseBodyTime = null
        responseBodyActive = false
    }

    private fun markStageUnavailable(stage: RequestStage) {
        stageStore.tryPutTiming(stage, StageResult(StageState.UNAVAILABLE))
    }

    // ─── snapshot construction ──────────────────────────────────────────────

    private fun connectionReuse(): ConnectionReuseState {
        if (isCachedWithoutNetwork()) return ConnectionReuseState.NOT_APPLICABLE
        // A connection acquired without any connect start came from the pool.
        if (connectionAcquired && !connectStarted) return ConnectionReuseState.REUSED
        // NEW requires an established connection, no ambiguity and no open attempts. Any other mix
        // is UNKNOWN.
        if (connectEstablished && !connectAmbiguous && connectionsByFamily.isEmpty()) return ConnectionReuseState.NEW
        return ConnectionReuseState.UNKNOWN
    }

    private fun isCachedWithoutNetwork(): Boolean {
        // A cache hit with no request headers, connect or acquisition means the network was never
        // used.
        return cacheState == CacheState.HIT && requestHeaderCount == 0 && !connectStarted && !connectionAcquired
    }

    private fun attemptVisibility(): AttemptVisibility {
        return when {
            // Any ambiguity, open attempt or capped counter means some attempts were not seen,
            // even if no connect started.
            connectAmbiguous || connectionsByFamily.isNotEmpty() ||
                requestHeaderOverflow || followUpOverflow -> AttemptVisibility.PARTIAL
            !connectStarted -> AttemptVisibility.UNAVAILABLE
            else -> AttemptVisibility.COMPLETE
        }
    }

    // Based on DNS answers, not on which address was actually connected.
    private fun addressFamilyUsed(): AddressFamily {
        return when {
            ipv4Resolved && ipv6Resolved -> AddressFamily.MIXED
            ipv4Resolved -> AddressFamily.IPV4
            ipv6Resolved -> AddressFamily.IPV6
            connectionReuse() == ConnectionReuseState.NOT_APPLICABLE -> AddressFamily.NOT_APPLICABLE
            else -> AddressFamily.UNKNOWN
        }
    }

    // ─── connection / fallback tracking ─────────────────────────────────────

    private fun trackFallbackFamily(family: AddressFamily) {
        // Only the first change of family between consecutive connect starts is kept. Example:
        // IPv6 then IPv4 gives preferredFamily IPV6 and fallbackFamily IPV4; later switches are
        // ignored.
        val prev = previousFamily
        if (preferredFamily == null && prev != null && prev != family) {
            preferredFamily = prev
            fallbackFamily = family
            fallbackResult = FallbackResult.UNKNOWN
        }
        previousFamily = family
    }

    // Returns true only when a pending IPv4/IPv6 attempt was matched and consumed.
    private fun consumeConnection(address: InetSocketAddress, success: Boolean): Boolean {
        val family = address.address?.let(::addressFamily)
        if (family != AddressFamily.IPV4 && family != AddressFamily.IPV6) {
            connectAmbiguous = true
            return false
        }
        val pending = connectionsByFamily[family]
        val attempt = pending?.pollFirst()
        if (pending == null || attempt == null) {
            connectAmbiguous = true
            return false
        }
        // Empty queues are removed so an empty map reliably means no open attempt.
        if (pending.isEmpty()) connectionsByFamily.remove(family)
        // Skipped when secureConnectStart already ended CONNECT for this attempt.
        if (!attempt.connectTimingRecorded) {
            recordStageDuration(RequestStage.CONNECT, attempt.startedNanos, monotonicClock.now())
        }
        // Attempts on the fallback family decide the fallback result. Any success wins; a failure
        // only replaces UNKNOWN.
        if (family == fallbackFamily) {
            if (success) {
                fallbackResult = FallbackResult.SUCCEEDED
            } else if (fallbackResult == FallbackResult.UNKNOWN) {
                fallbackResult = FallbackResult.FAILED
            }
        }
        return true
    }

    private fun incrementFollowUp() {
        if (!followUpPending) return
        followUpPending = false
        // Past 16 follow-ups the count stops and the overflow flag marks visibility PARTIAL.
        if (followUpCount < 16) followUpCount += 1 else followUpOverflow = true
    }

    // ─── failure handling ───────────────────────────────────────────────────

    private fun findConnectFailure(e: IOException): FailureEvidence? {
        val lastFailure = lastFailure ?: return null
        val chain = ErrorClassifier.causeChain(e)
        // Matching is by identity, so a different exception of the same type does not count.
        return if (chain.any { it === lastFailure.exception }) lastFailure else null
    }

    private fun failureStageFor(e: IOException): FailureStage {
        val connectionFailure = findConnectFailure(e)
        if (connectionFailure != null) return connectionFailure.stage
        // Checks run from the earliest open stage to the latest, so an unknown host is always DNS,
        // and an open DNS or TLS window wins over request and response state.
        return when {
            e is UnknownHostException -> FailureStage.DNS
            dnsStartTime != null -> FailureStage.DNS
            tlsFallback -> FailureStage.UNKNOWN
            tlsStartTime != null -> FailureStage.TLS
            connectionsByFamily.isNotEmpty() -> FailureStage.CONNECT
            responseHeadersTime != null -> FailureStage.RESPONSE_RECEIVE
            requestSendStart != null -> when {
                // Sending failed if headers never finished or a declared body never finished;
                // otherwise the server had the request and the wait failed.
                requestSendEnd == null || hasRequestBody && !requestBodyEnded -> FailureStage.REQUEST_SEND
                else -> FailureStage.RESPONSE_WAIT
            }
            else -> FailureStage.UNKNOWN
        }
    }

    private fun recordFailedStage(stage: FailureStage, endNanos: Long) {
        when (stage) {
            FailureStage.DNS -> {
                recordStageDuration(RequestStage.DNS, dnsStartTime, endNanos)
                dnsStartTime = null
            }
            FailureStage.CONNECT -> {
                // Only one open attempt can take the failure time; several open attempts make
                // CONNECT unavailable.
                val pending = connectionsByFamily.values.flatMap { it.toList() }
                if (pending.size == 1) {
                    val attempt = pending.first()
                    if (!attempt.connectTimingRecorded) {
                        recordStageDuration(RequestStage.CONNECT, attempt.startedNanos, endNanos)
                        attempt.connectTimingRecorded = true
                    }
                } else if (pending.size > 1) {
                    markStageUnavailable(RequestStage.CONNECT)
                }
            }
            FailureStage.TLS -> {
                recordStageDuration(RequestStage.TLS, tlsStartTime, endNanos)
                tlsStartTime = null
                tlsFamily = null
                tlsFallback = false
            }
            FailureStage.REQUEST_SEND -> {
                // Send time runs to the failure; the window is then cleared so a later flush does
                // not mark it unavailable.
                recordStageDuration(RequestStage.REQUEST_SEND, requestSendStart, endNanos)
                requestSendStart = null
                requestSendEnd = null
                requestBodyActive = false
            }
            FailureStage.RESPONSE_WAIT -> {
                val headerStart = requestSendEnd
                // Reads requestSendEnd before flushRequestSend clears it, as responseHeadersEnd
                // does.
                if (flushRequestSend() && headerStart != null) {
                    recordStageDuration(RequestStage.RESPONSE_WAIT, headerStart, endNanos)
                } else {
                    markStageUnavailable(RequestStage.RESPONSE_WAIT)
                }
            }
            FailureStage.RESPONSE_RECEIVE -> {
                recordStageDuration(RequestStage.RESPONSE_RECEIVE, responseHeadersTime, endNanos)
                responseHeadersTime = null
                responseBodyTime = null
                responseBodyActive = false
            }
            else -> Unit
        }
    }

    private fun finishSnapshot(result: TerminalResult, endNanos: Long): NetworkRequestMetrics? {
        // No snapshot is produced for a call whose callStart never completed.
        val startNanos = callStartTime ?: return null
        recordReuseStages()
        val snapshot = buildSnapshot(result, startNanos, endNanos)
        // A snapshot that cannot be built still stores an invalid result so observation stops, and
        // the loss is reported.
        if (snapshot == null) {
            stageStore.trySetResult(TerminalResult.invalid())
            notifyObservationLoss()
            return null
        }
        // If a result was already stored, this snapshot is dropped.
        if (!stageStore.trySetResult(result)) return null
        return snapshot
    }

    // A throwing sink is reported as an observation loss instead of propagating into OkHttp.
    private fun emitSnapshot(snapshot: NetworkRequestMetrics?) {
        if (snapshot == null) return
        try {
            sink.onEvent(snapshot)
        } catch (e: Exception) {
            notifyObservationLoss()
        } catch (e: LinkageError) {
            notifyObservationLoss()
        }
    }

    private fun buildSnapshot(result: TerminalResult, startNanos: Long, endNanos: Long): NetworkRequestMetrics? {
        val method = method ?: return null
        val url = url ?: return null
        val startTime = startWallTime
        // The end time is read from the wall clock when the snapshot is built, while duration
        // comes from the monotonic timestamps.
        val endWallClock = wallClock.now()
        val duration = elapsedMillis(startNanos, endNanos) ?: return null
        return NetworkRequestMetrics.create(method, url, startTime, endWallClock, duration, protocol, result, stageTimings(), requestAttemptCount(), followUpCount, connectionReuse(), ipv4Resolved, ipv6Resolved, addressFamilyUsed(), addressFamilies, preferredFamily, fallbackFamily, fallbackResult, attemptVisibility(), cacheState, requestBodyBytes, responseBodyBytes, sceneSummary, requestId, traceParent)
    }

    private fun stageTimings(): Map<RequestStage, StageResult> {
        // Every RequestStage appears in the map, and any stage never recorded is reported as
        // UNAVAILABLE.
        return RequestStage.values().associateWith {
            stageStore.getTiming(it) ?: StageResult(StageState.UNAVAILABLE)
        }
    }

    // A call served from cache with no request headers still counts as one attempt.
    private fun requestAttemptCount(): Int = requestHeaderCount.coerceAtLeast(1)

    private fun notifyObservationLoss() {
        try {
            // Exceptions from the loss callback are swallowed so reporting a loss cannot fail the
            // call.
            onObservationLoss()
        } catch (e: Exception) {
        } catch (e: LinkageError) {
        }
    }
}
