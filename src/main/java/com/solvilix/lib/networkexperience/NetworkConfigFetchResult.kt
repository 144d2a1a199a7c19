/*
 * Sealed fetch outcome: either a FetchResponse carrying a status code, a body and optional etag,
 * cohort and environment, or one of the singletons FetchSkipped and FetchFailure. FetchResponse
 * copies the body on construction and again on every read, so no caller can change its stored
 * bytes. Its toString leaves out the body.
 */
package com.solvilix.lib.networkexperience

sealed class NetworkConfigFetchResult private constructor() {
    class FetchResponse private constructor(
        val statusCode: Int,
        body: ByteArray,
        private val etag: String?,
        private val cohort: String?,
        private val environment: String?
    ) : NetworkConfigFetchResult() {

        private val rawBody: ByteArray = body.copyOf()
        val body: ByteArray get() = rawBody.copyOf()
        override fun toString(): String = "NetworkConfigFetchResult.FetchResponse(statusCode=$statusCode, body=<redacted>)"

        companion object {
            fun create(
                statusCode: Int,
                body: ByteArray,
                etag: String?,
                cohort: String?,
                environment: String?
            ): FetchResponse = FetchResponse(statusCode, body, etag, cohort, environment)
        }
    }

    object FetchSkipped : NetworkConfigFetchResult()

    object FetchFailure : NetworkConfigFetchResult()
}
