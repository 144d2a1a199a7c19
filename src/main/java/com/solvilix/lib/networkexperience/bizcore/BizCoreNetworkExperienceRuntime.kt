/*
 * Starts, runs and stops a network-experience monitoring runtime, gated so nothing starts before
 * privacy is accepted and the app is in the foreground. Once both hold, a daemon thread builds an
 * HTTP client and loads startup configuration through StartupConfigLoader. From that configuration
 * it builds a ProductionRuntime, which the main thread publishes in the volatile runtime field;
 * OkHttp event-listener factories are then served from that field. Lifecycle callbacks are
 * synchronized on the outer instance and forward foreground and background changes to the runtime,
 * which does its own work on one scheduled thread. stop() is one-way: each later startup stage
 * checks stopped and closes what it built, and most failures are logged and swallowed by
 * runMonitored.
 */
package com.solvilix.lib.networkexperience.bizcore

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import initializer.ModuleInitializer
import app.initializer.StatsRegistry
import com.solvilix.base.http.HttpDebugUtil
import com.solvilix.base.http.SBClient
import com.solvilix.base.http.SolvilixUserAgent
import com.solvilix.base.http.eventlistener.CompositeEventListener
import com.solvilix.kit.BayUtilMisc
import com.solvilix.lib.networkexperience.AndroidNetworkContextMonitor
import com.solvilix.lib.networkexperience.NetworkExperienceInitializer.InitializationResult
import com.solvilix.lib.networkexperience.NetworkController
import com.solvilix.lib.networkexperience.CancelHandle
import com.solvilix.lib.networkexperience.NetworkEventSink
import tracking.cookie.CookieListener
import tracking.cookie.CookieRegistry
import com.solvilix.lib.networkexperience.NetworkAppState
import com.solvilix.lib.networkexperience.NetworkConfigRefresher
import com.solvilix.lib.networkexperience.ContextStore
import com.solvilix.lib.networkexperience.NetworkExperienceConfig2
import com.solvilix.lib.networkexperience.NetworkExperienceInitializer
import com.solvilix.lib.networkexperience.NetworkHealthCloseReason
import com.solvilix.lib.networkexperience.NetworkRequestCollector
import com.solvilix.lib.networkexperience.NetworkExperienceStartupConfiguration
import com.solvilix.lib.networkexperience.StartupConfigLoader
import com.solvilix.lib.networkexperience.NetworkType
import com.solvilix.lib.networkexperience.ReliableNetworkUploader
import com.solvilix.lib.networkexperience.HostRuleSet
import com.solvilix.lib.networkexperience.HostRouteTable
import com.solvilix.lib.networkexperience.RequestIdentitySnapshotProvider
import com.solvilix.lib.networkexperience.RequestIdentityStore
import com.solvilix.lib.networkexperience.RequestType
import com.solvilix.lib.networkexperience.ResolverSource
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.max
import okhttp3.EventListener
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

/**
 * userId is read lazily through RequestIdentitySnapshotProvider, so it is called whenever an
 * identity snapshot is taken rather than once here.
 */
class BizCoreNetworkExperienceRuntime(
    private val application: Application,
    private val config: NetworkExperienceConfig2,
    private val userId: () -> String,
) : ModuleInitializer, StatsRegistry.StatsListener {
    /**
     * The lambda is evaluated on every request for factories, so callers that captured this getter
     * early still see the runtime once it is published.
     */
    val eventListenerFactoriesGetter: CompositeEventListener.EventListenerFactoriesGetter =
        CompositeEventListener.EventListenerFactoriesGetter { currentEventListenerFactories() }

    /**
     * started, privacyAccepted, stopped, foreground and gate are guarded by the monitor on this
     * instance. started is never reset, so at most one startup attempt is made per instance, even
     * if that attempt fails.
     */
    private var started = false
    private var privacyAccepted = false
    private var stopped = false
    private var foreground = false
    private var gate: StartupConfigLoader? = null
    /**
     * Volatile because currentEventListenerFactories reads it without the lock, from whatever
     * thread asks for factories, while writes happen on the main thread under the lock.
     */
    @Volatile
    private var runtime: ProductionRuntime? = null

    /**
     * Yields an empty list while no runtime is published, after it is closed or its config becomes
     * unusable, or if reading the factories throws.
     */
    private fun currentEventListenerFactories(): List<EventListener.Factory> =
        runMonitored(emptyList()) {
            runtime?.takeIf(ProductionRuntime::isActive)?.eventListenerFactoriesGetter
                ?.eventListenerFactories ?: emptyList()
        }

    /**
     * Assembles every runtime component from the loaded startup. If anything throws after the
     * scheduler exists, it shuts down the initializer, the monitor and the scheduler and rethrows;
     * the caller is left to shut down callFactory.
     */
    private fun createRuntime(
        startup: NetworkExperienceStartupConfiguration,
        catalog: HostRuleSet,
        identityStore: RequestIdentityStore,
        client: SBClient,
        callFactory: OkHttpClient,
        baseUrl: HttpUrl,
    ): ProductionRuntime {
        // The lock covers only this check, so stop() can still run during construction; the
        // main-thread handoff checks stopped again.
        synchronized(this) {
            check(!stopped)
        }
        val initializer = NetworkExperienceInitializer(application)
        val result = initializer.initializeWithStartup(config, startup)
        // Any other initialization result throws here, and the whole startup attempt ends with the
        // client shut down.
        check(result == InitializationResult.ENABLED || result == InitializationResult.ALREADY_INITIALIZED)
        val contextStore = ContextStore()
        val monitor = AndroidNetworkContextMonitor(application, contextStore)
        // A single thread serializes all runtime tasks, so metricFuture and the background fields
        // are only ever touched from it. The daemon flag keeps the thread from holding the process
        // open.
        val scheduler = Executors.newSingleThreadScheduledExecutor { runnable ->
            Thread(runnable, "network-experience-schedule").also { it.isDaemon = true }
        }
        try {
            val identity = RequestIdentitySnapshotProvider(identityStore, userId)
            val configRefresher = initializer.createNetworkConfigRefresher(startup, catalog, contextStore)
            // A monitor that fails to start fails the check, which goes to the catch below and
            // tears down what was built so far.
            check(monitor.start())
            val uploader = initializer.createReliableNetworkUploader(baseUrl, callFactory)
            // Only a config with an eligible entry gets the HTTPDNS credential client. Without it,
            // the diagnostic controller below is also null and the observation sink feeds only the
            // collector.
            val credentialRefresher = if (configRefresher.hasEligibleEntry()) {
                BizCoreNetworkExperienceAdapter.createHTTPDNSCredentialClient(application, client, baseUrl)
            } else {
                null
            }
            // Feedback preparation, the collector and the diagnostic controller all share this one
            // store, keyed by the configured storage key.
            val eventStore = InstallationSecretProvider(application.noBackupFilesDir, config.storageKey())
            val feedback = initializer.createFeedbackController(configRefresher, identity)
            val prepareFeedback = feedback.feedbackPreparer(eventStore, uploader)
            val collector = initializer.createRequestCollector(configRefresher, uploader, eventStore)
            val controller = credentialRefresher?.let {
                initializer.createActiveNetworkDiagnosticController(
                    configRefresher,
                    contextStore,
                    BizCoreNetworkExperienceAdapter.createEMASHTTPDNSDiagnosticResolver(application, it::getCredentials),
                    uploader,
                    eventStore,
                )
            }
            // Login and logout both reset the feedback state.
            val sessionListener = object : CookieListener {
                override fun onLogout(context: Context?, userId: String?) {
                    runMonitored(Unit) { feedback.reset() }
                }

                override fun onLogin(context: Context?, userId: String?) {
                    runMonitored(Unit) { feedback.reset() }
                }
            }
            // Each observation reaches the collector first and then, if one exists, the diagnostic
            // controller.
            val getter = BizCoreNetworkExperienceAdapter.createEventListenerFactoriesGetter(
                initializer,
                catalog,
                contextStore,
                ResolverSource.SYSTEM_DNS,
                NetworkEventSink {
                    collector.onObservation(it)
                    controller?.onObservation(it)
                },
                identity,
            )
            // startup.configuration.ttlMillis is passed as expiresAtMillis; the init block
            // subtracts the current wall-clock time from it, so it is used as an absolute
            // deadline.
            return ProductionRuntime(
                eventListenerFactoriesGetter = getter,
                contextStore = contextStore,
                configRefresher = configRefresher,
                credentialRefresher = credentialRefresher,
                uploader = uploader,
                controller = controller,
                collector = collector,
                monitor = monitor,
                scheduler = scheduler,
                initializer = initializer,
                callFactory = callFactory,
                expiresAtMillis = startup.configuration.ttlMillis,
                onExpired = ::stop,
                installFeedback = {
                    CookieRegistry.addListener(sessionListener)
                    BizCoreNetworkExperienceAdapter.installFeedbackBridge { contextId: String ->
                        if (configRefresher.hasUsableConfig()) {
                            prepareFeedback(contextId)
                        }
                    }
                },
                uninstallFeedback = { CookieRegistry.removeListener(sessionListener) },
            )
        } catch (e: Throwable) {
            initializer.shutdown()
            monitor.stop()
            scheduler.shutdownNow()
            throw e
        }
    }

    /**
     * Callers hold the lock, which makes this check and the setting of started atomic. Setting
     * started before the thread is spawned stops overlapping callbacks from spawning two threads.
     */
    private fun startIfReady() {
        if (
            stopped ||
                started ||
                !privacyAccepted ||
                !foreground
        ) {
            return
        }
        started = true
        runMonitored(Unit) {
            Thread(
                {
                    runMonitored(Unit) {
                        val client = SBClient.getInstanceV3(application)
                        // This client belongs to the runtime alone; every failure, cancel and
                        // close path ends by shutting it down through shutdownClient.
                        val callFactory = HttpClientFactory.buildClient(
                            BizCoreNetworkExperienceAdapter.getCallFactory(client!!) as OkHttpClient,
                            SolvilixUserAgent.get(),
                        )
                        // The empty final segment makes the path end with a slash after
                        // "mobileexperience".
                        val baseUrl = HttpDebugUtil.resolve(application, SBClient.BASE_API_V3_URL).toHttpUrl()
                            .newBuilder()
                            .addPathSegment("mobileexperience")
                            .addPathSegment("")
                            .build()
                        // The catalog names a single API host with no further routes; the same
                        // instance is shared by the loader and by the runtime's event listeners.
                        val catalog = HostRuleSet(
                            listOf(HostRouteTable("apiv3.service.example", RequestType.API, emptyList())),
                        )
                        val identityStore = RequestIdentityStore(application.noBackupFilesDir, config.storageKey())
                        val startupGate = StartupConfigLoader(config, baseUrl, callFactory, catalog, identityStore)
                        // stop() may have run while the client was being built. In that case the
                        // client is shut down and no loader is stored or started.
                        synchronized(this@BizCoreNetworkExperienceRuntime) {
                            if (stopped) {
                                shutdownClient(callFactory)
                            } else {
                                gate = startupGate
                                // The loader delivers null when it yields no startup
                                // configuration; the runtime is then never built and only the
                                // client is released.
                                startupGate.start { startup: NetworkExperienceStartupConfiguration? ->
                                    if (startup == null) {
                                        shutdownClient(callFactory)
                                    } else {
                                        runMonitored(Unit) {
                                            // A failed build shuts the client and rethrows, so the
                                            // enclosing runMonitored logs it.
                                            val created = try {
                                                createRuntime(startup, catalog, identityStore, client, callFactory, baseUrl)
                                            } catch (e: Throwable) {
                                                shutdownClient(callFactory)
                                                throw e
                                            }
                                            // Installation and publication happen on the main
                                            // thread under the lock. The runtime takes whichever
                                            // foreground state is current at that point, because
                                            // the state may have changed while loading.
                                            val posted = Handler(Looper.getMainLooper()).post {
                                                synchronized(this@BizCoreNetworkExperienceRuntime) {
                                                    // created.isActive() is false if the runtime was
                                                    // closed in the meantime, including by its own
                                                    // expiry timer, or if its config has stopped being
                                                    // usable.
                                                    if (!stopped && created.isActive()) {
                                                        runMonitored(Unit) {
                                                            try {
                                                                created.installFeedback()
                                                                runtime = created
                                                                if (foreground) {
                                                                    created.onForeground()
                                                                } else {
                                                                    created.onBackground()
                                                                }
                                                            } catch (e: Throwable) {
                                                                runtime = null
                                                                created.close()
                                                                throw e
                                                            }
                                                        }
                                                    } else {
                                                        created.close()
                                                    }
                                                }
                                            }
                                            // post returns false when the main looper cannot
                                            // accept the message, so nothing would ever publish or
                                            // close the runtime; it is closed here instead.
                                            if (!posted) {
                                                created.close()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                },
                "network-experience-init",
            )
                .also { it.isDaemon = true }
                .start()
        }
    }

    @Synchronized
    override fun initWhenPrivacyAccepted(context: Context) {
        runMonitored(Unit) {
            // Only the main process starts the runtime.
            if (!stopped && BayUtilMisc.getDeviceId(application) == application.packageName) {
                privacyAccepted = true
                startIfReady()
            }
        }
    }

    /**
     * startIfReady runs first. On the first foreground the runtime is still null, so the forward
     * below does nothing, and the published runtime later applies the foreground state itself.
     */
    @Synchronized
    override fun onForeground(activity: Activity?) {
        foreground = true
        startIfReady()
        runMonitored(Unit) { runtime?.onForeground() }
    }

    @Synchronized
    override fun onBackground() {
        foreground = false
        runMonitored(Unit) { runtime?.onBackground() }
    }

    /**
     * This is also the runtime's onExpired callback, so expiry or an inactive tick stops the whole
     * instance for good. The fields are detached first. The loader cancel and the runtime close
     * are wrapped separately, so one throwing does not skip the other.
     */
    @Synchronized
    fun stop() {
        stopped = true
        val closingGate = gate
        gate = null
        val closing = runtime
        runtime = null
        runMonitored(Unit) { closingGate?.cancel() }
        runMonitored(Unit) { closing?.close() }
    }

    /**
     * Owns every component built in createRuntime; close() releases them all exactly once.
     */
    private class ProductionRuntime(
        val eventListenerFactoriesGetter: CompositeEventListener.EventListenerFactoriesGetter,
        private val contextStore: ContextStore,
        private val configRefresher: NetworkConfigRefresher,
        private val credentialRefresher: CredentialsFetcher?,
        private val uploader: ReliableNetworkUploader,
        private val controller: NetworkController?,
        private val collector: NetworkRequestCollector,
        private val monitor: AndroidNetworkContextMonitor,
        private val scheduler: ScheduledExecutorService,
        private val initializer: NetworkExperienceInitializer,
        private val callFactory: OkHttpClient,
        expiresAtMillis: Long,
        private val onExpired: () -> Unit,
        val installFeedback: () -> Unit,
        private val uninstallFeedback: () -> Unit,
    ) {
        /**
         * These three fields are read and written only inside tasks on scheduler.
         * backgroundPending is a fresh flag for each background episode; setting an old one to
         * false stops that episode from starting its upload.
         */
        private var metricFuture: ScheduledFuture<*>? = null
        private var backgroundTimeoutFuture: ScheduledFuture<*>? = null
        private var backgroundPending: AtomicBoolean? = null
        /**
         * Decides from time, network epoch, connectivity and the last upload attempt whether a
         * tick counts as a network change and whether it should upload.
         */
        private val sampler = UploadThrottle()
        /**
         * compareAndSet on this flag makes close() idempotent and makes isActive() false from then
         * on.
         */
        private val closed = AtomicBoolean(false)

        /**
         * The delay is clamped at zero, so a deadline already passed expires the runtime at once.
         * For example, with expiresAtMillis 1_000_060_000 and a current time of 1_000_000_000, the
         * timer fires after 60_000 ms.
         */
        init {
            // Expire the runtime when the startup window ends.
            scheduler.schedule(
                Runnable { onExpired() },
                max(0L, expiresAtMillis - System.currentTimeMillis()),
                TimeUnit.MILLISECONDS,
            )
        }

        /**
         * Runs on the scheduler thread. Time comes from nanoTime in milliseconds, so the throttle
         * is unaffected by wall-clock changes. An inactive runtime stops the outer instance
         * instead of collecting.
         */
        private fun tick() {
            if (!isActive()) {
                onExpired()
                return
            }

            val snapshot = contextStore.snapshot(ResolverSource.SYSTEM_DNS)
            val decision = sampler.evaluate(
                System.nanoTime() / 1_000_000,
                snapshot.networkEpoch,
                snapshot.networkType != NetworkType.NONE,
                uploader.lastAttemptMillis,
            )
            // A network change flushes with NETWORK_CHANGE and false as the second argument;
            // otherwise the flush uses FIVE_MINUTES and true.
            collector.flush(
                if (decision.networkChanged) {
                    NetworkHealthCloseReason.NETWORK_CHANGE
                } else {
                    NetworkHealthCloseReason.FIVE_MINUTES
                },
                !decision.networkChanged,
            ) {
                // The upload runs only after the flush callback, and conditions are rechecked
                // because the app may have gone to the background or lost network meanwhile.
                if (decision.upload) {
                    runMonitored(Unit) {
                        val current = contextStore.snapshot(ResolverSource.SYSTEM_DNS)
                        if (
                            isActive() &&
                                current.appState == NetworkAppState.FOREGROUND &&
                                current.networkType != NetworkType.NONE
                        ) {
                            val before = uploader.lastAttemptMillis
                            uploader.triggerIfDue(30_000L) { }
                            // A changed lastAttemptMillis shows that triggerIfDue really attempted
                            // an upload, which is the only case where the epoch is confirmed to
                            // the throttle.
                            if (before != uploader.lastAttemptMillis) {
                                sampler.onNetworkConfirmed(current.networkEpoch)
                            }
                        }
                    }
                }
            }
            // Credential refresh happens on every tick, whether or not anything was uploaded.
            runMonitored(Unit) { credentialRefresher?.refresh() }
        }

        /**
         * Each step is wrapped separately so one failing does not skip the rest. The feedback
         * listener is removed through the main thread, the thread on which installFeedback added
         * it.
         */
        fun close() {
            if (!closed.compareAndSet(false, true)) return
            runMonitored(Unit) { initializer.shutdown() }
            runMonitored(Unit) { credentialRefresher?.cancel() }
            runMonitored(Unit) { monitor.stop() }
            runMonitored(Unit) { scheduler.shutdownNow() }
            runMonitored(Unit) { shutdownClient(callFactory) }
            runMonitored(Unit) {
                Handler(Looper.getMainLooper()).post {
                    runMonitored(Unit) { uninstallFeedback() }
                }
            }
        }

        fun isActive(): Boolean = !closed.get() && configRefresher.hasUsableConfig()

        /**
         * The deadline is taken on the caller's thread before the hop to the scheduler, so queue
         * delay counts against the five seconds. For example, backgrounding at 1_000 ms gives
         * deadlineAt 6_000; if the task runs at 1_200, the timeout is scheduled 4_800 ms later.
         */
        fun onBackground() {
            // Background uploads get five seconds before they are cut off.
            val deadlineAt = System.nanoTime() / 1_000_000 + 5_000
            // The app state is set and the active diagnostic is cancelled at once on the caller's
            // thread, not on the scheduler.
            contextStore.setAppState(NetworkAppState.BACKGROUND)
            controller?.cancelCurrent()
            runMonitored(Unit) {
                scheduler.execute {
                    runMonitored(Unit) {
                        // Cancelling with false stops further periodic ticks without interrupting
                        // a tick in progress.
                        metricFuture?.cancel(false)
                        metricFuture = null
                        val pending = AtomicBoolean(true)
                        val timedOut = AtomicBoolean(false)
                        // Any earlier background episode is invalidated and its timeout cancelled
                        // before this episode's flag is installed.
                        backgroundPending?.set(false)
                        backgroundTimeoutFuture?.cancel(false)
                        backgroundPending = pending
                        val backgroundCall = AtomicReference<CancelHandle?>()
                        backgroundTimeoutFuture = scheduler.schedule(
                            Runnable {
                                pending.set(false)
                                timedOut.set(true)
                                backgroundCall.get()?.cancel()
                                uploader.cancelActiveCall()
                            },
                            max(0L, deadlineAt - System.nanoTime() / 1_000_000),
                            TimeUnit.MILLISECONDS,
                        )
                        collector.flush(NetworkHealthCloseReason.BACKGROUND) {
                            if (
                                pending.get() &&
                                    isActive() &&
                                    contextStore.snapshot(ResolverSource.SYSTEM_DNS).networkType != NetworkType.NONE
                            ) {
                                // The call handle is published after triggerIfDue returns. If the
                                // timeout fired in between, it could not see the handle, so the
                                // call is cancelled here.
                                val call = uploader.triggerIfDue(30_000L, deadlineAt) { }
                                backgroundCall.set(call)
                                if (timedOut.get() && call != null) {
                                    call.cancel()
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * An inactive runtime stops the outer instance instead of resuming collection.
         */
        fun onForeground() {
            if (!isActive()) {
                onExpired()
                return
            }
            contextStore.setAppState(NetworkAppState.FOREGROUND)
            runMonitored(Unit) {
                scheduler.execute {
                    runMonitored(Unit) {
                        // The null check stops repeated foreground callbacks from scheduling a
                        // second periodic tick. The background timeout is cancelled and its flag
                        // cleared, so a pending background upload no longer starts.
                        if (metricFuture == null) {
                            backgroundPending?.set(false)
                            backgroundTimeoutFuture?.cancel(false)
                            tick()
                            // The first tick runs immediately, and later ticks run 30 seconds
                            // after each previous one ends, not at fixed 30-second marks.
                            metricFuture = scheduler.scheduleWithFixedDelay(
                                { runMonitored(Unit) { tick() } },
                                30L,
                                30L,
                                TimeUnit.SECONDS,
                            )
                        }
                    }
                }
            }
        }
    }

    private companion object Monitor {
        /**
         * Cancels queued and running calls, stops the dispatcher's executor from taking new work
         * and evicts pooled connections; the client cannot be reused afterwards.
         */
        fun shutdownClient(client: OkHttpClient) {
            client.dispatcher.cancelAll()
            client.dispatcher.executorService.shutdown()
            client.connectionPool.evictAll()
        }

        /**
         * Returns the action's result, or fallback if it throws an Exception, LinkageError or
         * AssertionError. Other Errors still propagate, and the log line records no exception
         * details.
         */
        fun <T> runMonitored(fallback: T, action: () -> T): T {
            var result = fallback
            try {
                result = action()
            } catch (e: Exception) {
                Log.w("NetworkExperience", "Monitoring operation failed")
            } catch (e: LinkageError) {
                Log.w("NetworkExperience", "Monitoring component unavailable")
            } catch (e: AssertionError) {
                Log.w("NetworkExperience", "Monitoring assertion failed")
            }
            return result
        }
    }
}
