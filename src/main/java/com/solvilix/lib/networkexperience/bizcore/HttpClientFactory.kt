/*
 * Derives a locked-down OkHttp client from a caller's base client. It drops inherited
 * interceptors, cookies, authentication, caching, redirects and retries, and installs its own
 * two-thread dispatcher and small connection pool. UserAgentInterceptor then strips
 * credential-like headers from every request and sets fixed identification headers.
 */
package com.solvilix.lib.networkexperience.bizcore

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.Authenticator
import okhttp3.ConnectionPool
import okhttp3.CookieJar
import okhttp3.Dispatcher
import okhttp3.EventListener
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

internal object HttpClientFactory {
    fun buildClient(base: OkHttpClient, userAgent: String): OkHttpClient {
        val builder = base.newBuilder()
        // Without these two calls, the base client's interceptors would also run on these
        // requests.
        builder.interceptors().clear()
        builder.networkInterceptors().clear()
        builder.cookieJar(CookieJar.NO_COOKIES)
        val noAuth = Authenticator.NONE
        builder.authenticator(noAuth)
        builder.proxyAuthenticator(noAuth)
        return builder.configureDispatcher()
            .eventListener(EventListener.NONE)
            .cache(null)
            .followRedirects(false)
            .followSslRedirects(false)
            .retryOnConnectionFailure(false)
            .addInterceptor(UserAgentInterceptor(userAgent))
            .build()
    }

    fun OkHttpClient.Builder.configureDispatcher(): OkHttpClient.Builder {
        // Each call creates its own daemon executor, so these threads do not keep the process
        // alive.
        val executor = Executors.newFixedThreadPool(2) { runnable ->
            Thread(runnable, "network-experience-http").apply { isDaemon = true }
        }
        val dispatcher = Dispatcher(executor)
        dispatcher.maxRequests = 2
        dispatcher.maxRequestsPerHost = 2
        // At most two requests run at once, and up to two idle connections are kept for one
        // minute.
        return dispatcher(dispatcher).connectionPool(ConnectionPool(2, 1, TimeUnit.MINUTES))
    }

    class UserAgentInterceptor(
        private val userAgent: String,
    ) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // The headers are removed even when the caller set them; Accept-Encoding identity also
            // stops OkHttp from adding transparent gzip.
            val request = chain.request()
                .newBuilder()
                .removeHeader("Authorization")
                .removeHeader("Proxy-Authorization")
                .removeHeader("Cookie")
                .removeHeader("Cookie2")
                .removeHeader("X-CSRFToken")
                .removeHeader("Referer")
                .header("User-Agent", userAgent)
                .header("X-API-VERSION", "2.2")
                .header("Accept-Encoding", "identity")
                .build()
            return chain.proceed(request)
        }
    }
}
