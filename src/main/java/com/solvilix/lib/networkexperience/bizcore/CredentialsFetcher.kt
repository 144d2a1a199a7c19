/*
 * Fetches HTTPDNS credentials from a fixed path under the base URL and passes the raw response
 * bytes to CredentialFileStore, which getCredentials also reads. refresh does nothing once
 * credentials are stored, after cancel, or when the base URL is not HTTPS, and it allows one
 * attempt in flight and one attempt per five minutes. The request runs asynchronously, and only a
 * 200 body, read up to 8192 bytes, is saved. The save is skipped if cancel ran first, and cancel
 * is permanent because stopped is never reset.
 */
package com.solvilix.lib.networkexperience.bizcore

import android.os.SystemClock
import com.solvilix.lib.networkexperience.tagRequest
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class CredentialsFetcher(
    private val store: CredentialFileStore,
    private val calls: Call.Factory,
    baseUrl: HttpUrl,
) {
    /**
     * The base URL's query and fragment are dropped before the path segments are appended after
     * its existing path.
     */
    private val url = baseUrl
        .newBuilder()
        .query(null)
        .fragment(null)
        .addPathSegments("v1/network/httpdns-credentials")
        .build()
    private val inFlight = AtomicBoolean(false)
    private var stopped = false
    private var activeCall: Call? = null
    /**
     * Long.MIN_VALUE means no attempt has been made yet.
     */
    private var lastFetchMillis = Long.MIN_VALUE

    fun getCredentials(): HttpDnsCredentials? {
        return store.loadCredentials()
    }

    @Synchronized
    fun refresh() {
        if (stopped || getCredentials() != null || !url.isHttps) {
            return
        }
        val now = SystemClock.elapsedRealtime()
        // At most one fetch attempt every five minutes.
        if (lastFetchMillis != Long.MIN_VALUE && now - lastFetchMillis < 300_000L) {
            return
        }
        if (!inFlight.compareAndSet(false, true)) {
            return
        }
        // The time is recorded before sending, so failed attempts also wait out the five-minute
        // window.
        lastFetchMillis = now
        try {
            val request = Request.Builder()
                .url(url)
                .get()
                .header("Accept", "application/json")
                .header("Cache-Control", "no-store")
                .tagRequest()
                .build()
            val call = calls.newCall(request)
            activeCall = call
            // This limit covers the whole call, including reading the body.
            call.timeout().timeout(10, TimeUnit.SECONDS)
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // A failure only releases the in-flight flag, and the next attempt still waits
                    // for the window.
                    inFlight.set(false)
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        response.use {
                            // A non-200 response leaves the store untouched; use closes the
                            // response and finally releases the flag.
                            if (it.code != 200) {
                                return
                            }
                            val body = it.body
                            body?.byteStream()?.use { stream ->
                                val data = stream.readBytesUpTo(8192)
                                // Locking the fetcher orders this save against cancel, so no save
                                // happens after cancel returns.
                                synchronized(this@CredentialsFetcher) {
                                    if (!stopped) {
                                        store.saveCredentials(data)
                                    }
                                }
                            }
                        }
                    } catch (_: Exception) {
                    } finally {
                        inFlight.set(false)
                    }
                }
            })
        } catch (_: Exception) {
            // A failure while building or enqueuing releases the flag, but lastFetchMillis stays
            // set.
            inFlight.set(false)
        }
    }

    @Synchronized
    fun cancel() {
        stopped = true
        activeCall?.cancel()
        activeCall = null
    }
}
