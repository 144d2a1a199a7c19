/*
 * Builds an immutable snapshot of one diagnostic run by merging the originating request event, the
 * diagnostic metadata and the resolution comparison. The private constructor makes create the only
 * way to obtain one.
 */
package com.solvilix.lib.networkexperience

class DiagnosticRecord private constructor(
    val eventId: String,
    val clientOccurredAt: String,
    val sourceInfo: AppInfo,
    val deviceInfo: DeviceContext,
    val sourceRequestId: String,
    val diagnosticId: String,
    val configVersion: String,
    val target: ClassifiedTarget,
    val httpMethod: HttpMethod,
    val requestType: RequestType,
    val failureStage: FailureStage,
    val networkEpoch: Long,
    val addressFamily: NetworkAddressFamily,
    val resolverSource: ResolverSource,
    val sourceOccurredAt: String,
    val windowStartedAt: String,
    val originalOutcome: String,
    val resolutionOutcome: NetworkDiagnosticResolutionOutcome,
    val confidence: String,
    val elapsed: Double,
    val transferredBytes: Int?,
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
            // Event time and bucket start are formatted through TimestampFormat, while
            // sourceOccurredAt is copied as given. sourceRequestId is filled from the source
            // sessionId. Bucket example: 1_000_450_000 floor-divides to 3334 buckets, giving
            // 1_000_200_000. Confidence is "confirmed" only for a SUCCESS outcome; every other
            // outcome is recorded as "insufficient".
            return DiagnosticRecord(
                metadata.eventId, TimestampFormat.formatTimestamp(metadata.occurredAt), source.app, source.device,
                source.sessionId, metadata.diagnosticId, source.configVersion, source.target, source.method, source.requestType, source.result.failureStage,
                source.network.networkEpoch, source.network.addressFamily, source.network.dnsSource, source.clientOccurredAt, TimestampFormat.formatTimestamp(bucketStart), originalOutcome, comparison.outcome,
                if (comparison.outcome == NetworkDiagnosticResolutionOutcome.SUCCESS) "confirmed" else "insufficient",
                comparison.elapsedMilliseconds, comparison.transferredBytes,
            )
        }
    }
}
