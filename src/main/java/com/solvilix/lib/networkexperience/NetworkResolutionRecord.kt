/*
 * Validated record of one resolution's outcome, elapsed time and byte count.
 */
package com.solvilix.lib.networkexperience

/**
 * One resolution record with bounded elapsed time and transferred byte count.
 */
public class NetworkResolutionRecord(
    public val outcome: NetworkDiagnosticResolutionOutcome,
    private val succeeded: Boolean,
    private val fromCache: Boolean,
    public val elapsedMilliseconds: Double,
    public val transferredBytes: Int?,
) {
    init {
        // isFinite rejects NaN and infinities; finite values must lie in 0.0 to 3000.0 inclusive,
        // else IllegalArgumentException is thrown.
        require(elapsedMilliseconds.isFinite() && elapsedMilliseconds in 0.0..3_000.0) {
            "elapsedMilliseconds is outside Contract v1 bounds"
        }
        // Null passes; otherwise 65_536 is the largest value allowed, so 65_537 throws.
        require(transferredBytes == null || transferredBytes in 0..(64 * 1024)) {
            "transferredBytes is outside Contract v1 bounds"
        }
    }
}
