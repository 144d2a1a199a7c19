/*
 * Connects the network-experience library to an SBClient-based HTTP stack. It builds okhttp
 * event-listener factory getters, a diagnostic resolver that runs on a shared deadline scheduler,
 * a stripped-down client that fetches credentials cached in a no-backup file, and a main-thread
 * installer for the feedback bridge. The listener getter rebuilds its list on each call, so the
 * list holds a factory only once the initializer reports it is initialized. Any failure gives an
 * empty list instead of an exception. The scheduler thread is created lazily, when the first
 * diagnostic resolver is built.
 */
package com.solvilix.lib.networkexperience.bizcore

import android.content.Context
import android.os.Looper
import androidx.annotation.MainThread
import com.solvilix.base.http.SBClient
import com.solvilix.base.http.eventlistener.CompositeEventListener
import com.solvilix.base.http.interceptors.BayInterceptor
import com.solvilix.bays4.Bays4Handler
import com.solvilix.lib.networkexperience.ContextStore
import com.solvilix.lib.networkexperience.HostRuleSet
import com.solvilix.lib.networkexperience.NetworkEventSink
import com.solvilix.lib.networkexperience.NetworkExperienceInitializer
import com.solvilix.lib.networkexperience.RequestExecutor
import com.solvilix.lib.networkexperience.ResolverSource
import com.solvilix.lib.networkexperience.SnapshotProvider
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import okhttp3.Authenticator
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.HttpUrl

/**
 * BizCore 专用集成边界。
 *
 * 用 [ContextStore]、[ResolverSource] 和请求身份提供方组装 okhttp 用的 [EventListener.Factory]，
 * 工厂本身由 [NetworkExperienceInitializer] 创建。
 */
public object BizCoreNetworkExperienceAdapter {
    /**
     * The lazy delegate starts the single scheduler thread only on first use. The thread is a
     * daemon, so it never keeps the process alive.
     */
    private val httpdnsDeadlineSchedulerLazy = lazy {
        Executors.newSingleThreadScheduledExecutor { runnable ->
            Thread(runnable, "network-experience-httpdns-deadline").apply { isDaemon = true }
        }
    }

    /**
     * Every resolver made by createEMASHTTPDNSDiagnosticResolver shares this one thread, so their
     * deadline tasks run one after another.
     */
    private val httpdnsDeadlineScheduler: ScheduledExecutorService by httpdnsDeadlineSchedulerLazy

    fun getCallFactory(client: SBClient): Call.Factory {
        return client.client.callFactory()
    }

    // 初始化器未就绪或创建失败时返回空列表。
    private fun buildResolverList(
        initializer: NetworkExperienceInitializer,
        catalog: HostRuleSet,
        store: ContextStore,
        resolverSource: ResolverSource,
        sink: NetworkEventSink,
        requestIdentityProvider: SnapshotProvider
    ): List<EventListener.Factory> {
        return try {
            // The factory is created before isInitialized is read, so an initializer that is not
            // ready still receives this call and its result is simply dropped.
            val factory = initializer.createNetworkRequestObservationFactory(
                catalog,
                store,
                resolverSource,
                sink,
                requestIdentityProvider
            )
            if (initializer.isInitialized) listOf(factory) else emptyList()
        } catch (e: Exception) {
            emptyList()
        } catch (e: LinkageError) {
            emptyList()
        }
    }

    fun createEventListenerFactoriesGetter(
        initializer: NetworkExperienceInitializer,
        catalog: HostRuleSet,
        store: ContextStore,
        resolverSource: ResolverSource,
        sink: NetworkEventSink,
        requestIdentityProvider: SnapshotProvider
    ): CompositeEventListener.EventListenerFactoriesGetter {
        // The lambda runs buildResolverList on every invocation, so each result reflects the
        // initialization state at that moment rather than at creation time.
        val builder = CompositeEventListener.EventListenerFactoriesGetter {
            buildResolverList(
                initializer,
                catalog,
                store,
                resolverSource,
                sink,
                requestIdentityProvider
            )
        }
        return builder
    }

    fun createEMASHTTPDNSDiagnosticResolver(context: Context, credentials: () -> HttpDnsCredentials?): RequestExecutor {
        val resolver = AliyunHttpDnsResolver(context)
        return EMASHTTPDNSDiagnosticResolver(
            credentials,
            resolver,
            httpdnsDeadlineScheduler,
            { System.nanoTime() / 1_000_000.0 }
        )
    }

    fun createHTTPDNSCredentialClient(context: Context, client: SBClient, baseUrl: HttpUrl): CredentialsFetcher {
        val applicationContext = context.applicationContext
        // The copy drops BayInterceptor instances and all network interceptors. It also disables
        // the listener, cache, authentication, redirects and retries, so each credential request
        // goes out exactly once, as built.
        val httpClient = client.httpClient
            .newBuilder()
            .apply {
                interceptors().retainAll { it !is BayInterceptor }
                networkInterceptors().clear()
            }
            .let { with(HttpClientFactory) { it.configureDispatcher() } }
            .eventListener(EventListener.NONE)
            .cache(null)
            .authenticator(Authenticator.NONE)
            .proxyAuthenticator(Authenticator.NONE)
            .followRedirects(false)
            .followSslRedirects(false)
            .retryOnConnectionFailure(false)
            .build()
        // Files under noBackupFilesDir are excluded from Android backup.
        val file = File(context.noBackupFilesDir, "network-experience/httpdns-credentials.bays4")
        val store = CredentialFileStore(file) { encoded ->
            try {
                // The handler is initialized inside the decoder callback, just before decoding.
                // Any exception or linkage error there turns the stored value into null.
                Bays4Handler.init(applicationContext)
                decodeBase32(encoded)
            } catch (e: Exception) {
                null
            } catch (e: LinkageError) {
                null
            }
        }
        return CredentialsFetcher(store, httpClient, baseUrl)
    }

    @MainThread
    fun installFeedbackBridge(prepare: (String) -> Unit) {
        // check throws IllegalStateException off the main thread, while @MainThread alone is only
        // a lint hint.
        check(Looper.myLooper() == Looper.getMainLooper()) {
            "Install the feedback bridge on the main thread before opening a WebView"
        }
        FeedbackNetworkContextListener.install(prepare)
    }
}
