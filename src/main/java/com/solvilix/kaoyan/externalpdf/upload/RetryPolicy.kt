/*
 * Maps a failed attempt to a RetryDecision. Cancellation takes priority, then the retry limit,
 * then the failure kind.
 */
package com.solvilix.kaoyan.externalpdf.upload

object RetryPolicy {
    private val retryableFailures = setOf(UploadFailureKind.NETWORK, UploadFailureKind.TIMEOUT, UploadFailureKind.OSS_5XX)

    fun decide(failure: UploadFailureKind, attempt: Int, cancelled: Boolean): RetryDecision {
        if (cancelled) return RetryDecision.CANCEL
        // With maxRetries at 3, attempt 3 yields FAIL even for NETWORK.
        if (attempt >= UploadLimits.maxRetries) return RetryDecision.FAIL
        return if (failure in retryableFailures) RetryDecision.RETRY else RetryDecision.FAIL
    }
}
