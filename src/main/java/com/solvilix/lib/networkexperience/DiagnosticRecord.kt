package com.solvilix.lib.networkexperience

class DiagnosticRecord private constructor(
    val traceId: String,
    val configId: String,
    val sourceInfo: AppInfo,
    val deviceInfo: DeviceContext,
    val appVersion: String,
    val hostName: String,
    val urlPath: String,
    val clientInfo: ClassifiedTarget,
    val httpMethod: HttpMethod,
    val requestType: RequestType,
    val failureStage: FailureStage,
    val elapsedMillis: Long,
    val addressFamily: NetworkAddressFamily,
    val resolverSource: ResolverSource,
    val resolvedAddress: String,
    val fallbackAddress: String,
    val comparedAddress: String,
    val resolutionOutcome: NetworkDiagnosticResolutionOutcome,
    val originalOutcome: String,
    val confidence: Double,
    val statusCode: Int?,
) {
    companion object {
        fun create(
            source: NetworkRequestEvent,
            metadata: DiagnosticMetadata,
            comparison: NetworkResolutionRecord,
            timestampMillis: Long,
            originalOutcome: String,
        ): DiagnosticRecord {
            // Start of the five-minute bucket containing the timestamp.
            val bucketStart = Math.floorDiv(timestampMillis, 300_000L) * 300_000L
            // Arguments are positional, so their order must follow the constructor's parameter
            // list exactly.
            return DiagnosticRecord(
                metadata.eventId, TimestampFormat.formatTimestamp(metadata.occurredAt), source.clientInfo, source.networkInfo,
                source.sessionId, metadata.diagnosticId, source.appVersion, source.target, source.method, source.requestType, source.deviceState.failureStage,
                source.observedNetwork.elapsedMillis, source.observedNetwork.addressFamily, source.observedNetwork.resolverSource, source.urlHash, TimestampFormat.formatTimestamp(bucketStart), originalOutcome, comparison.outcome,
                if (comparison.outcome == NetworkDiagnosticResolutionOutcome.SUCCESS) "confirmed" else "insufficient",
                comparison.elapsedMilliseconds, comparison.transferredBytes,
            )
        }
    }
}
