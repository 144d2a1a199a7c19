/*
 * Checks that a request event's DNS failure qualifies for an HTTPDNS comparison and builds the
 * diagnostic record from the event, metadata, parsed request time and resolution stage.
 */
package com.solvilix.lib.networkexperience

object HttpDnsComparisonFactory {

    fun buildComparison(sourceEvent: NetworkRequestEvent, metadata: DiagnosticMetadata, comparison: NetworkResolutionRecord): DiagnosticRecord {
        val source = sourceEvent.network.dnsSource
        // Only system or cached DNS sources qualify; any other source throws
        // IllegalArgumentException.
        require(source == ResolverSource.SYSTEM_DNS || source == ResolverSource.CACHED_DNS) {
            "source resolver is not eligible for an HTTPDNS comparison"
        }
        // Stage DNS with NETWORK_TIMEOUT and DNS_TIMEOUT gives "timeout". Stage DNS with
        // NETWORK_ERROR and DNS_FAILURE gives "error". Any other combination fails the require
        // below.
        val resolutionStage = if (sourceEvent.result.failureStage == FailureStage.DNS &&
            sourceEvent.result.terminalState == TerminalState.NETWORK_TIMEOUT &&
            sourceEvent.result.errorCategory == ErrorCategory.DNS_TIMEOUT
        ) {
            "timeout"
        } else {
            require(sourceEvent.result.failureStage == FailureStage.DNS &&
                sourceEvent.result.terminalState == TerminalState.NETWORK_ERROR &&
                sourceEvent.result.errorCategory == ErrorCategory.DNS_FAILURE
            ) {
                "source event is not a DNS failure or timeout"
            }
            "error"
        }
        val requestMillis = TimestampFormat.parseTimestamp(sourceEvent.clientOccurredAt)
        require(metadata.occurredAt >= requestMillis) { "diagnostic cannot precede its source request" }
        // The diagnostic time is formatted as a date and compared with deviceTokenDay, so a
        // diagnostic dated on a later day than the token day is rejected even when it follows the
        // request.
        require(sourceEvent.device.deviceTokenDay == TimestampFormat.formatDate(metadata.occurredAt)) {
            "diagnostic occurrence does not belong to the source device token day"
        }
        return DiagnosticRecord.create(sourceEvent, metadata, comparison, requestMillis, resolutionStage)
    }
}
