package com.solvilix.lib.networkexperience

sealed class NetworkConfigFetchResult private constructor() {
    class Response private constructor(
        val statusCode: Int,
        body: ByteArray,
        private val etag: String?,
        private val lastModified: String?,
        private val signature: String?
    ) : NetworkConfigFetchResult() {

        /**
         * Copied on the way in and out so no caller can change the stored bytes.
         */
        private val rawBody: ByteArray = body.copyOf()
        val body: ByteArray get() = rawBody.copyOf()
        /**
         * Only the status code is printed; the body is kept out of logs.
         */
        override fun toString(): String = "NetworkConfigFetchResult.Response(statusCode=$statusCode, body=<redacted>)"

        companion object {
            fun create(
                statusCode: Int,
                body: ByteArray,
                etag: String?,
                lastModified: String?,
                signature: String?
            ): Response = Response(statusCode, body, etag, lastModified, signature)
        }
    }

    object FetchSkipped : NetworkConfigFetchResult()

    object FetchFailure : NetworkConfigFetchResult()
}
