/*
 * Holds the timing, connection, fallback, cache and body-size figures of one finished request as a
 * read-only object. Instances come only from create, which passes its arguments straight to the
 * private constructor, and the only check is the duration bound in init. Collections passed in are
 * copied at construction, and stage lookups fill gaps with an unavailable result.
 */
package com.solvilix.lib.networkexperience

import java.util.ArrayList
import java.util.Collections

/**
 * Timing and connection metrics of one request.
 */
class NetworkRequestMetrics private constructor(
    public val method: HttpMethod,
    public val host: String,
    public val startedAtMs: Long,
    private val endedAtMs: Long,
    public val totalDurationMs: Int,
    public val protocol: NetworkProtocol,
    public val result: TerminalResult,
    stageTimings: Map<RequestStage, StageResult>,
    public val connectAttemptCount: Int,
    public val fallbackCount: Int,
    public val connectionReuseState: ConnectionReuseState,
    public val isReused: Boolean,
    public val isFallbackUsed: Boolean,
    public val dnsAnswerFamily: AddressFamily,
    connectAttemptFamilies: List<AddressFamily>,
    public val preferredFamily: AddressFamily?,
    public val fallbackFamily: AddressFamily?,
    public val fallbackResult: FallbackResult,
    public val attemptVisibility: AttemptVisibility,
    public val cacheState: CacheState,
    public val requestBodyBytes: Long,
    public val responseBodyBytes: Long,
    public val failure: NetworkRequestScene?,
    public val requestId: String?,
    public val traceparent: String?,
) {
    /**
     * Copy of the caller's map, so edits to the passed map after construction do not change stage
     * results.
     */
    private val stageStates = stageTimings.toMap()
    /**
     * Copied into a new ArrayList and wrapped read-only, so neither the caller's list nor readers
     * can change it.
     */
    public val connectAttemptFamilies: List<AddressFamily> =
        Collections.unmodifiableList(ArrayList(connectAttemptFamilies))

    /**
     * Returns the recorded result for the stage, or a fresh StageResult marked UNAVAILABLE when
     * the map has no entry for it, so callers never get null.
     */
    public fun stage(stage: RequestStage): StageResult {
        return stageStates[stage] ?: StageResult(StageState.UNAVAILABLE)
    }

    init {
        // The range is inclusive: 0 and 600_000 pass, while -1 or 600_001 throw
        // IllegalArgumentException and no object is created.
        require(totalDurationMs in 0..600_000) { "totalDurationMs is outside Contract v1 bounds" }
    }

    public companion object {
        /**
         * Named factory over the private constructor; reused and fallbackUsed become isReused and
         * isFallbackUsed, and every other argument keeps its name.
         */
        public fun create(
            method: HttpMethod,
            host: String,
            startedAtMs: Long,
            endedAtMs: Long,
            totalDurationMs: Int,
            protocol: NetworkProtocol,
            result: TerminalResult,
            stageTimings: Map<RequestStage, StageResult>,
            connectAttemptCount: Int,
            fallbackCount: Int,
            connectionReuseState: ConnectionReuseState,
            reused: Boolean,
            fallbackUsed: Boolean,
            dnsAnswerFamily: AddressFamily,
            connectAttemptFamilies: List<AddressFamily>,
            preferredFamily: AddressFamily?,
            fallbackFamily: AddressFamily?,
            fallbackResult: FallbackResult,
            attemptVisibility: AttemptVisibility,
            cacheState: CacheState,
            requestBodyBytes: Long,
            responseBodyBytes: Long,
            failure: NetworkRequestScene?,
            requestId: String?,
            traceparent: String?,
        ): NetworkRequestMetrics = NetworkRequestMetrics(
            method = method,
            host = host,
            startedAtMs = startedAtMs,
            endedAtMs = endedAtMs,
            stageTimings = stageTimings,
            totalDurationMs = totalDurationMs,
            protocol = protocol,
            result = result,
            connectAttemptCount = connectAttemptCount,
            fallbackCount = fallbackCount,
            connectionReuseState = connectionReuseState,
            isReused = reused,
            isFallbackUsed = fallbackUsed,
            dnsAnswerFamily = dnsAnswerFamily,
            connectAttemptFamilies = connectAttemptFamilies,
            preferredFamily = preferredFamily,
            fallbackFamily = fallbackFamily,
            fallbackResult = fallbackResult,
            attemptVisibility = attemptVisibility,
            cacheState = cacheState,
            requestBodyBytes = requestBodyBytes,
            responseBodyBytes = responseBodyBytes,
            failure = failure,
            requestId = requestId,
            traceparent = traceparent,
        )
    }
}
