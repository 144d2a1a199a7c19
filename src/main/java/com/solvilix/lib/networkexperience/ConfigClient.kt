package com.solvilix.lib.networkexperience

import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response

/**
 * OkHttp client for fetching network config; the result is delivered
 * asynchronously to a [ConfigCallback].
 *
 * The response body is capped at 1 MiB and, for fresh requests, the call
 * timeout is 5 seconds.
 *
 * The `X-Mobile-Network-Cohort` and `X-Mobile-Network-Environment` headers
 * are passed through as-is on the parsed response.
 */
internal class ConfigClient private constructor(
    private val baseUrl: HttpUrl,
    private val callFactory: Call.Factory,
    private val freshRequest: Boolean
) {
    companion object {
        fun create(
            baseUrl: HttpUrl,
            callFactory: Call.Factory,
            appVersion: String,
            installationId: String
        ): ConfigClient {
            // Query parameters are fixed when the client is created, and every fetch reuses this
            // URL. The sdk, control and scene versions are hard-coded.
            val url = baseUrl.newBuilder()
                .addPathSegments("v1/network/config")
                .addQueryParameter("platform", "android")
                .addQueryParameter("app_version", appVersion)
                .addQueryParameter("sdk_version", "1.2.1")
                .addQueryParameter("control_version", "2")
                .addQueryParameter("scene_version", "1")
                .addQueryParameter("installation_id", installationId)
                .build()
            // create always sets freshRequest to true, so fetch never sends If-None-Match and
            // always applies the 5 second timeout.
            return ConfigClient(
                baseUrl = url,
                callFactory = callFactory,
                freshRequest = true
            )
        }

        /**
         * Delivers only the first result; exceptions thrown by the
         * callback are swallowed.
         */
        private fun deliverOnce(
            delivered: AtomicBoolean,
            callback: ConfigCallback,
            result: NetworkConfigFetchResult
        ) {
            // compareAndSet lets only one of onFailure and onResponse deliver, even when they
            // race.
            if (!delivered.compareAndSet(false, true)) return
            // runCatching keeps a throwing callback from escaping into the OkHttp dispatcher
            // thread.
            runCatching { callback.onResult(result) }
        }
    }

    fun fetch(ifNoneMatch: String?, callback: ConfigCallback): FetchHandle {
        val request = Request.Builder()
            .url(baseUrl)
            .get()
            .addHeader("Accept", "application/json")
            .addHeader("Cache-Control", "no-cache")
            .tagRequest()
            .apply {
                if (!freshRequest && ifNoneMatch != null) {
                    addHeader("If-None-Match", ifNoneMatch)
                }
            }
            .build()

        val call = callFactory.newCall(request)
        if (freshRequest) {
            // A call timeout bounds the whole call, including reading the body.
            call.timeout().timeout(5, TimeUnit.SECONDS)
        }
        // Ensures the callback receives at most one result.
        val delivered = AtomicBoolean(false)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                deliverOnce(delivered, callback, NetworkConfigFetchResult.FetchFailure)
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response on every path, including the early return.
                response.use {
                    // Skip body work if a result was already delivered.
                    if (delivered.get()) return
                    val result: NetworkConfigFetchResult = try {
                        // Read one byte past the cap to detect oversized bodies.
                        val body = response.body
                        val bytes = body?.let {
                            // Reads at most 1_048_577 bytes; receiving that many marks the body as
                            // too large.
                            it.readBytes(MAX_CONFIG_BYTES + 1)
                        } ?: ByteArray(0)
                        if (bytes.size > MAX_CONFIG_BYTES) {
                            // Oversized bodies are reported as skipped, not as failures.
                            NetworkConfigFetchResult.FetchSkipped
                        } else {
                            NetworkConfigFetchResult.FetchResponse.create(
                                statusCode = response.code,
                                body = bytes,
                                etag = response.header("ETag"),
                                cohort = response.header("X-Mobile-Network-Cohort"),
                                environment = response.header("X-Mobile-Network-Environment")
                            )
                        }
                    } catch (e: IOException) {
                        // Body read errors map to the same result as transport failures.
                        NetworkConfigFetchResult.FetchFailure
                    }
                    deliverOnce(delivered, callback, result)
                }
            }
        })
        return CallFetchHandle(call)
    }
}

/** Maximum accepted size of the config response body. */
private const val MAX_CONFIG_BYTES = 1 * 1024 * 1024
