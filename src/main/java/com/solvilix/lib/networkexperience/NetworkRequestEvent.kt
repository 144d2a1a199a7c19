/*
 * Read-only record of one finished network request, assembled by the factory from a probe context
 * and sample envelope parameters. The factory copies each field from the observation's snapshot,
 * target and network, or from the metadata. It fixes the schema version and event type, and
 * formats the request start time as a UTC timestamp. Stage timings are gathered for every
 * RequestStage and kept private, readable only through getStageTiming.
 */
package com.solvilix.lib.networkexperience

import java.util.Collections

class NetworkRequestEvent private constructor(
    val schemaVersion: String,
    val eventType: String,
    val eventId: String,
    val clientOccurredAt: String,
    val app: AppInfo,
    val device: DeviceContext,
    val sessionId: String,
    val configVersion: String,
    val sampleId: String,
    val method: HttpMethod,
    val target: ClassifiedTarget,
    val requestType: RequestType,
    val protocol: NetworkProtocol,
    val network: NetworkInfo2,
    val result: TerminalResult,
    val totalDurationMs: Int,
    stageTimings: Map<RequestStage, StageResult>,
    val connectAttemptCount: Int,
    val fallbackCount: Int,
    val reuseState: ConnectionReuseState,
    val isReused: Boolean,
    val isFallbackUsed: Boolean,
    val dnsAnswerFamily: AddressFamily,
    connectAttemptFamilies: List<AddressFamily>,
    val preferredFamily: AddressFamily?,
    val fallbackFamily: AddressFamily?,
    val fallbackResult: FallbackResult,
    val visibility: AttemptVisibility,
    val cacheState: CacheState,
    val requestBodyBytes: Long,
    val responseBodyBytes: Long,
    val sampleDecision: SampleDecision,
    val scene: NetworkRequestScene?,
    val requestId: String?,
    val traceparent: String?,
) {
    /**
     * Copies the map passed in, so later changes to the caller's map do not reach the event.
     */
    private val stageTimings: Map<RequestStage, StageResult> = stageTimings.toMap()

    /**
     * Copies into a new list and wraps it as unmodifiable, so neither the caller nor readers can
     * change the held families.
     */
    val connectAttemptFamilies: List<AddressFamily> = Collections.unmodifiableList(ArrayList(connectAttemptFamilies))

    /**
     * Events built by create hold an entry for every RequestStage value, so the lookup finds one
     * for any stage passed in.
     */
    fun getStageTiming(stage: RequestStage): StageResult = stageTimings[stage] ?: throw IllegalArgumentException("event is missing a required stage timing")

    companion object NetworkRequestEventFactory {
        fun create(observation: NetworkProbeContext, metadata: SampleEnvelopeParams): NetworkRequestEvent {
            val eventId = metadata.eventId
            // clientOccurredAt is the request's start time, not the time the event is built.
            val clientOccurredAt = TimestampFormatter.formatUtcTimestamp(observation.snapshot.startedAtMs)
            val app = metadata.app
            val device = metadata.device
            val sessionId = metadata.sessionId
            val configVersion = metadata.configVersion
            val sampleId = metadata.sampleId
            val method = observation.snapshot.method
            val target = observation.target
            // requestType is taken from the classified target rather than the snapshot, so it
            // always matches target.
            val requestType = observation.target.requestType
            val protocol = observation.snapshot.protocol
            val network = observation.network
            val result = observation.snapshot.result
            val totalDurationMs = observation.snapshot.totalDurationMs
            // Asks the snapshot for each stage in enum order, giving one map key per RequestStage
            // value.
            val stages = RequestStage.values()
            val snapshot = observation.snapshot
            val stageTimings = stages.associateWith { stage -> snapshot.stage(stage) }
            val connectAttemptCount = observation.snapshot.connectAttemptCount
            val fallbackCount = observation.snapshot.fallbackCount
            val reuseState = observation.snapshot.connectionReuseState
            val isReused = observation.snapshot.isReused
            val isFallbackUsed = observation.snapshot.isFallbackUsed
            val dnsAnswerFamily = observation.snapshot.dnsAnswerFamily
            val connectAttemptFamilies = observation.snapshot.connectAttemptFamilies
            val preferredFamily = observation.snapshot.preferredFamily
            val fallbackFamily = observation.snapshot.fallbackFamily
            val fallbackResult = observation.snapshot.fallbackResult
            val visibility = observation.snapshot.attemptVisibility
            val cacheState = observation.snapshot.cacheState
            val requestBodyBytes = observation.snapshot.requestBodyBytes
            val responseBodyBytes = observation.snapshot.responseBodyBytes
            val sampleDecision = metadata.decision
            // The snapshot's failure value is stored as the event's scene.
            val scene = observation.snapshot.failure
            val requestId = observation.snapshot.requestId
            val traceparent = observation.snapshot.traceparent
            // Arguments are positional and must follow the constructor order exactly. Several
            // neighbours share a type, such as the String ids, the AddressFamily fields and the
            // two byte counts, so a swap would still compile.
            return NetworkRequestEvent("1.0.0", "network_request", eventId, clientOccurredAt, app, device, sessionId, configVersion, sampleId, method, target, requestType, protocol, network, result, totalDurationMs, stageTimings, connectAttemptCount, fallbackCount, reuseState, isReused, isFallbackUsed, dnsAnswerFamily, connectAttemptFamilies, preferredFamily, fallbackFamily, fallbackResult, visibility, cacheState, requestBodyBytes, responseBodyBytes, sampleDecision, scene, requestId, traceparent)
        }
    }
}
