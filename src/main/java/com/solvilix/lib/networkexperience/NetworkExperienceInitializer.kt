/*
 * Sets up network-experience state once per process and then hands out dependent components:
 * uploaders, a config refresher, a feedback controller, a request collector, a diagnostic
 * controller and an OkHttp EventListener.Factory. A successful initialize or initializeWithStartup
 * must come first, because that opens the event queue every component shares. Each factory method
 * checks, by identity, that the refresher, uploader or context store passed in belongs to this
 * instance. All mutable state is guarded by this instance's monitor. shutdown is permanent: it
 * stops the components and blocks any later initialization.
 */
package com.solvilix.lib.networkexperience

import android.app.Application
import java.io.File
import java.util.UUID
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.HttpUrl

class NetworkExperienceInitializer private constructor(
    private val mainProcess: Boolean,
    private val persistDir: File?,
    private val durableQueue: Boolean,
) {
    /**
     * The only public constructor; durableQueue is always false here, so initialize opens the
     * queue with open rather than openDurable.
     */
    constructor(application: Application) :
        this(
            mainProcess = ProcessNameChecker.matches(application),
            persistDir = File(application.noBackupFilesDir, "mobile-network-experience"),
            durableQueue = false,
        )

    /**
     * Null until initialize succeeds; a non-null value marks the instance as initialized and is
     * compared by equality on later initialize calls.
     */
    private var config: NetworkExperienceConfig2? = null
    private var eventQueue: ReliableEventQueue? = null
    private var refresher: NetworkConfigRefresher? = null
    private var feedbackController: NetworkFeedbackController? = null
    private var diagnosticController: NetworkController? = null
    private var requestCollector: NetworkRequestCollector? = null
    /**
     * Keeps every uploader handed out so shutdown can close all of them.
     */
    private val uploaders = mutableListOf<ReliableNetworkUploader>()
    /**
     * Only created on the first accepted startup with a positive sample rate; uploaders and
     * collectors created afterwards share it.
     */
    private var rateLimiter: NetworkUploadStatistics? = null
    private var startup: NetworkExperienceStartupConfiguration? = null
    /**
     * One-way flag: once shutdown sets it, initialize only returns DISABLED_STARTUP_CONFIGURATION.
     */
    private var disposed = false
    private var initialized = false

    fun initializeWithStartup(
        config: NetworkExperienceConfig2,
        startup: NetworkExperienceStartupConfiguration,
    ): InitializationResult = synchronized(this) {
        // The startup must describe an equal app config, and its window must be open at the
        // current wall-clock time; otherwise nothing changes.
        if (startup.app != config || !startup.isWindowOpen(System.currentTimeMillis())) {
            return InitializationResult.DISABLED_STARTUP_CONFIGURATION
        }
        // After initialization, only the identical startup instance is accepted. A plain
        // initialize call leaves startup null, so any later startup is rejected here.
        if (this.config != null && this.startup !== startup) return InitializationResult.REJECTED_CONFLICT
        val result = initialize(config)
        if (result == InitializationResult.ENABLED || result == InitializationResult.ALREADY_INITIALIZED) {
            // A sample rate of null or 0.0 creates no limiter, while 0.25 creates one. Repeat
            // calls with the same startup keep the existing limiter.
            if (this.startup == null && (startup.configuration.sampleRate ?: 0.0) > 0.0) {
                rateLimiter = NetworkUploadStatistics()
            }
            this.startup = startup
        }
        result
    }

    fun createReliableNetworkUploader(baseUrl: HttpUrl, callFactory: Call.Factory): ReliableNetworkUploader = synchronized(this) {
        check(initialized) { "network experience is not initialized in the main process" }
        val queue = checkNotNull(eventQueue) { "reliable event queue is unavailable" }
        // Without a startup, no connectivity check is given. With one, the check reads live state
        // on each call and is false while no refresher exists or after shutdown.
        ReliableNetworkUploader.create(
            queue = queue,
            baseUrl = baseUrl,
            callFactory = callFactory,
            fileBacked = durableQueue,
            connectivityCheck = if (startup == null) null else ({ isInitialized && refresher?.hasUsableConfig() == true }),
            metrics = rateLimiter,
        ).also(uploaders::add)
    }

    fun createNetworkConfigRefresher(
        startup: NetworkExperienceStartupConfiguration,
        bundledCatalog: HostRuleSet,
        contextStore: ContextStore,
    ): NetworkConfigRefresher = synchronized(this) {
        // Requires the exact startup stored by initializeWithStartup and allows only one refresher
        // per initializer.
        check(initialized && this.startup === startup)
        check(refresher == null)
        NetworkConfigRefresher.createStartup(startup, bundledCatalog, contextStore).also { refresher = it }
    }

    @JvmOverloads
    fun createFeedbackController(refresher: NetworkConfigRefresher, snapshotProvider: SnapshotProvider? = null): NetworkFeedbackController = synchronized(this) {
        check(initialized) { "network experience is not initialized in the main process" }
        check(this.refresher === refresher) { "network config refresher does not belong to this initializer" }
        check(feedbackController == null) { "network feedback controller has already been created for this initializer" }
        // checkNotNull(config) holds because initialized is only set together with config.
        NetworkFeedbackController.create(
            config = checkNotNull(config),
            queue = checkNotNull(eventQueue) { "reliable event queue is unavailable" },
            refresher = refresher,
            provider = snapshotProvider,
        ).also { feedbackController = it }
    }

    fun createRequestCollector(
        refresher: NetworkConfigRefresher,
        uploader: ReliableNetworkUploader,
        identityProvider: IdentityProvider,
        fullCaptureConfigVersion: String? = null,
    ): NetworkRequestCollector = synchronized(this) {
        check(initialized) { "network experience is not initialized in the main process" }
        check(this.refresher === refresher) { "network config refresher does not belong to this initializer" }
        val queue = checkNotNull(eventQueue) { "reliable event queue is unavailable" }
        // The uploader must write to this initializer's own queue.
        check(uploader.isSameQueue(queue)) { "network uploader does not belong to this initializer" }
        check(requestCollector == null) { "request collector has already been created" }
        // If no feedback controller exists, one is created with no snapshot provider; the monitor
        // is reentrant, so the nested call does not block. A later explicit
        // createFeedbackController call then fails its check.
        val feedback = feedbackController ?: createFeedbackController(refresher)
        // Full capture applies to a version only when it equals fullCaptureConfigVersion and the
        // refresher reports it applied; for example "v7" needs both conditions.
        NetworkRequestCollector(
            app = AppInfo.create(checkNotNull(config)),
            identityProvider = identityProvider,
            configSnapshot = refresher::activeConfigForIntegration,
            enqueue = uploader::enqueue,
            capture = feedback::capture,
            fullCaptureEnabled = { version ->
                fullCaptureConfigVersion == version && refresher.isConfigVersionApplied(version)
            },
            resetFeedback = feedback::resetBuffer,
            rateLimiter = rateLimiter,
        ).also {
            requestCollector = it
            // Links the diagnostic controller if it was created first; the diagnostic factory
            // links in the other direction, so either creation order ends up connected.
            diagnosticController?.let(it::attachController)
        }
    }

    internal fun createActiveNetworkDiagnosticController(
        refresher: NetworkConfigRefresher,
        contextStore: ContextStore,
        resolver: RequestExecutor,
        uploader: ReliableNetworkUploader,
        identityProvider: IdentityProvider,
    ): NetworkController = synchronized(this) {
        check(initialized) { "network experience is not initialized in the main process" }
        check(this.refresher === refresher) { "network config refresher does not belong to this initializer" }
        check(refresher.usesContextStore(contextStore)) { "network context store does not belong to this refresher" }
        check(uploader.isSameQueue(checkNotNull(eventQueue) { "reliable event queue is unavailable" })) { "network uploader does not belong to this initializer" }
        check(diagnosticController == null) { "active network diagnostic controller has already been created" }
        // Diagnostics need persistence: the budget ledger lives under persistDir and must report a
        // store, or creation fails.
        val directory = checkNotNull(persistDir) { "diagnostic persistence is unavailable" }
        val ledger = NetworkDiagnosticBudgetLedger.create(directory) { UUID.randomUUID().toString() }
        check(ledger.hasStore) { "diagnostic persistence is unavailable" }
        NetworkController.create(
            config = checkNotNull(config) { "network experience configuration is unavailable" },
            contextStore = contextStore,
            resolver = resolver,
            identityProvider = identityProvider,
            configSnapshotProvider = refresher::activeConfigForIntegration,
            budgetLedger = ledger,
            enqueueBatch = uploader::enqueue,
            triggerUpload = uploader::triggerAndIgnore,
            nowEpochMillisProvider = { System.currentTimeMillis() },
            uuidProvider = { UUID.randomUUID().toString() },
        ).also { diagnosticController = it; requestCollector?.attachController(it) }
    }

    /**
     * Not synchronized and not gated on initialization when built. Each listener is chosen per
     * call: calls created while uninitialized, including after shutdown, get EventListener.NONE.
     * Collector and startup are read under the lock only when needed.
     */
    fun createNetworkRequestObservationFactory(
        catalog: HostRuleSet,
        store: ContextStore,
        resolverSource: ResolverSource,
        sink: NetworkEventSink,
        requestIdentityProvider: SnapshotProvider,
    ) = NetworkRequestObservationFactory.create(
        catalog = catalog,
        store = store,
        resolverSource = resolverSource,
        sink = sink,
        requestIdentityProvider = requestIdentityProvider,
        onObservationLoss = { synchronized(this@NetworkExperienceInitializer) { requestCollector }?.markFailed() },
        startup = { synchronized(this@NetworkExperienceInitializer) { startup } },
    ).let { f -> EventListener.Factory { c -> if (isInitialized) f.create(c) else EventListener.NONE } }

    fun initialize(config: NetworkExperienceConfig2): InitializationResult {
        synchronized(this) {
            // An invalid config throws IllegalArgumentException before any other check, even after
            // shutdown.
            require(config.isValid) { "configuration does not satisfy Contract v1" }
            if (disposed) return InitializationResult.DISABLED_STARTUP_CONFIGURATION
            if (!mainProcess) return InitializationResult.DISABLED_NON_MAIN_PROCESS
            // Re-initializing with an equal config is harmless; a different config is rejected;
            // the queue is never reopened.
            this.config?.let { current ->
                return if (current == config) {
                    InitializationResult.ALREADY_INITIALIZED
                } else {
                    InitializationResult.REJECTED_CONFLICT
                }
            }
            // With no persistDir the queue stays null; initialization still succeeds, but every
            // factory that needs the queue fails its check.
            val queue = persistDir?.let {
                if (durableQueue) {
                    ReliableEventQueue.openDurable(it, ReliableEventQueueConfiguration())
                } else {
                    ReliableEventQueue.open(it, ReliableEventQueueConfiguration())
                }
            }
            // State is assigned only after the queue opens, so a failure while opening leaves the
            // instance uninitialized.
            this.config = config
            eventQueue = queue
            initialized = true
            return InitializationResult.ENABLED
        }
    }

    val isInitialized: Boolean
        get() = synchronized(this) { initialized }

    fun shutdown() {
        synchronized(this) {
            // References are kept but initialized becomes false, so every factory guarded by
            // check(initialized) fails from now on.
            disposed = true
            initialized = false
            refresher?.reset()
            diagnosticController?.cancelCurrent()
            uploaders.forEach(ReliableNetworkUploader::close)
            requestCollector?.shutdown()
            feedbackController?.resetBuffer()
        }
    }

    /**
     * Outcome of an initialization attempt; only ENABLED and ALREADY_INITIALIZED leave the
     * instance usable.
     */
    enum class InitializationResult {
        ENABLED,
        ALREADY_INITIALIZED,
        DISABLED_NON_MAIN_PROCESS,
        DISABLED_STARTUP_CONFIGURATION,
        REJECTED_CONFLICT,
    }

    companion object
}
