package com.solvilix.lib.networkexperience

import java.util.Collections

class NetworkRequestEvent private constructor(
    val schemaVersion: String,
    val eventType: String,
    val eventId: String,
    val urlHash: String,
    val clientInfo: AppInfo,
    val networkInfo: DeviceContext,
    val sessionId: String,
    val appVersion: String,
    val requestId: String,
    val method: HttpMethod,
    val target: ClassifiedTarget,
    val requestType: RequestType,
    val protocol: NetworkProtocol,
    val observedNetwork: NetworkInfo2,
    val deviceState: TerminalResult,
    val priority: Int,
    stageTimings: Map<RequestStage, StageResult>,
    val retryCount: Int,
    val redirectCount: Int,
    val reuseState: ConnectionReuseState,
    val isSecure: Boolean,
    val isCached: Boolean,
    val primaryFamily: AddressFamily,
    addressFamilies: List<AddressFamily>,
    val secondaryFamily: AddressFamily?,
    val tertiaryFamily: AddressFamily?,
    val fallbackResult: FallbackResult,
    val visibility: AttemptVisibility,
    val cacheState: CacheState,
    val startNanos: Long,
    val endNanos: Long,
    val errorInfo: SampleDecision,
    val errorDetail: NetworkRequestScene?,
    val failureReason: String?,
    val message: String?,
) {
    private val stageTimings: Map<RequestStage, StageResult> = stageTimings.toMap()

    val addressFamilies: List<AddressFamily> = Collections.unmodifiableList(ArrayList(addressFamilies))

    fun getStageTiming(stage: RequestStage): StageResult = stageTimings[stage] ?: throw IllegalArgumentException("event is missing a required stage timing")

    companion object NetworkRequestEventFactory {
        fun create(observation: NetworkProbeContext, metadata: SampleEnvelopeParams): NetworkRequestEvent {
            val s1 = metadata.eventId
            val s2 = TimestampFormatter.formatUtcTimestamp(observation.snapshot.startedAtMs)
            val t2 = metadata.app
            val u2 = metadata.device
            val s3 = metadata.sessionId
            val s4 = metadata.configVersion
            val s5 = metadata.sampleId
            val method = observation.snapshot.method
            val target = observation.target
            val type = observation.target.requestType
            val protocol = observation.snapshot.protocol
            val network = observation.network
            val deviceState = observation.snapshot.result
            val priority = observation.snapshot.totalDurationMs
            val stages = RequestStage.values()
            val snapshot = observation.snapshot
            val map = stages.associateWith { stage -> snapshot.stage(stage) }
            val retryCount = observation.snapshot.connectAttemptCount
            val redirectCount = observation.snapshot.fallbackCount
            val reuseState = observation.snapshot.connectionReuseState
            val reused = observation.snapshot.isReused
            val fallbackUsed = observation.snapshot.isFallbackUsed
            val dnsAnswer = observation.snapshot.dnsAnswerFamily
            val list = observation.snapshot.connectAttemptFamilies
            val remoteFamily = observation.snapshot.preferredFamily
            val localFamily = observation.snapshot.fallbackFamily
            val fallbackResult = observation.snapshot.fallbackResult
            val visibility = observation.snapshot.attemptVisibility
            val state1 = observation.snapshot.cacheState
            val p = observation.snapshot.requestStartMs
            val q = observation.snapshot.responseEndMs
            val m5 = metadata.decision
            val n5 = observation.snapshot.failure
            val s6 = observation.snapshot.remoteAddress
            val s7 = observation.snapshot.localAddress
            return NetworkRequestEvent("1.0.0", "network_request", s1, s2, t2, u2, s3, s4, s5, method, target, type, protocol, network, deviceState, priority, map, retryCount, redirectCount, reuseState, reused, fallbackUsed, dnsAnswer, list, remoteFamily, localFamily, fallbackResult, visibility, state1, p, q, m5, n5, s6, s7)
        }
    }
}
