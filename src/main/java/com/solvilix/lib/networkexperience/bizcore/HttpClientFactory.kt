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
        val builder = base.x()
        builder.V().clear()
        builder.W().clear()
        builder.j(CookieJar.b)
        val noAuth = Authenticator.b
        builder.c(noAuth)
        builder.a0(noAuth)
        return builder.configureDispatcher()
            .m(EventListener.NONE)
            .e(null)
            .o(false)
            .p(false)
            .c0(false)
            .a(UserAgentInterceptor(userAgent))
            .d()
    }

    /**
     * Each call creates its own two-thread executor; the threads are daemons, so idle ones never
     * keep the process alive.
     */
    fun OkHttpClient.Builder.configureDispatcher(): OkHttpClient.Builder {
        val executor = Executors.newFixedThreadPool(2) { runnable ->
            Thread(runnable, "network-experience-http").apply { isDaemon = true }
        }
        val dispatcher = Dispatcher(executor)
        dispatcher.k(2)
        dispatcher.l(2)
        // Up to two idle connections, each kept for one minute.
        return k(dispatcher).h(ConnectionPool(2, 1, TimeUnit.MINUTES))
    }

    class UserAgentInterceptor(
        private val userAgent: String,
    ) : Interceptor {
        /**
         * The request passed on is the rebuilt copy, not the one received.
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
                .i()
                .m("Authorization")
                .m("Proxy-Authorization")
                .m("Cookie")
                .m("Cookie2")
                .m("X-CSRFToken")
                .m("Referer")
                .i("User-Agent", userAgent)
                .i("X-API-VERSION", "2.2")
                .i("Accept-Encoding", "identity")
                .b()
            return chain.proceed(request)
        }
    }
}
