/*
 * Tests of the network-experience library's jobs. config builds a complete remote config document
 * in which one field can be varied, and startup passes it through StartupConfigLoader as a fetched
 * response. uploadNow turns the uploader's callback into a blocking result. Local wires the
 * initializer, config refresher, uploader, feedback controller, request collector and an observed
 * OkHttp client in dependency order. Uploads go to StandInBackend's server, which has no ingest
 * route, so ingests counts its unknown-path hits to see each attempt. The budget tests build
 * ledgers on temporary directories and compare reservation outcomes through their toString.
 */
package com.solvilix.lib.networkexperience

import com.solvilix.kaoyan.StandInBackend
import java.io.File
import java.nio.file.Files
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.solvilix.lib.networkexperience.bizcore.InstallationSecretProvider
import java.net.ServerSocket
import okhttp3.Request

/**
 * The network-experience library's jobs: the startup config it accepts, the rules it rejects, and a
 * recorded event going through the reliable queue and the uploader to the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class NetworkExperienceJobsTest {

    /**
     * App identity given to the loader and initializer; a parsed startup must echo it back
     * unchanged.
     */
    private val app = NetworkExperienceConfig2("kaoyan", "1.8.900", "18900")
    /**
     * Host catalog for parsing. It lists only the host the default allowlist names; Local swaps in
     * a catalog for localhost together with a matching allowlist host.
     */
    private val catalog = HostRuleSet(listOf(HostRouteTable("apiv3.service.example", RequestType.API, emptyList())))

    /**
     * Defaults give an expiry far in the future, no rules, the default allowlisted host and an
     * automatic sample rate of 0.01. A test changes one argument and leaves the rest of the
     * document accepted.
     */
    private fun config(expiresAt: String = "2099-01-01T00:00:00.000Z", rules: String = "[]", host: String = "apiv3.service.example", rate: Double = 0.01) = """
        {"schema_version":"1.0.0","config_version":"cfg-1","published_at":"2026-01-01T00:00:00.000Z",
         "expires_at":"$expiresAt",
         "kill_switch":{"collection_disabled":false,"active_diagnostics_disabled":false},
         "resolution_policy":{"kill_switch_precedence":"highest","specificity_dimensions":["target",
           "diagnostic_type_or_route","network_cohort","platform","version"],"winner":"most_matching_dimensions",
           "tie_policy":"reject_entire_config"},
         "fallbacks":{"baseline_sample_rate":1,"dns_incomplete_threshold_ms":2000,"slow_promotion_without_rule":"disabled",
           "active_diagnostics_enabled":false,"invalid_config_policy":"reject_and_use_fallbacks"},
         "diagnostic_budget":{"device_per_day":1,"same_target_cooldown_seconds":3600,"max_elapsed_ms":1000,
           "max_transferred_bytes":1024,"system_per_minute":10,"same_target_per_minute":1},
         "feedback_buffer":{"window_seconds":300,"max_events":100,"max_bytes":65536,"snapshot_ttl_seconds":600},
         "reliable_queue":{"max_bytes":1048576,"event_ttl_seconds":3600,"total_disk_max_bytes":2097152},
         "upload":{"flush_event_count":10,"flush_bytes":65536,"check_interval_seconds":30,"min_flush_events":1,
           "max_event_age_seconds":60,"network_policy":"any","batch_max_events":100,"max_compressed_bytes":262144,
           "max_uncompressed_bytes":1048576,"max_event_bytes":16384},
         "allowlist":{"mode":"narrow_only","targets":[{"host":"$host"}]},
         "rules":$rules,"automatic_request_sample_rate":$rate}
    """.trimIndent()

    /**
     * Wraps the status and body as a fetch response, leaving the remaining three fields null, and
     * parses it at the current time, which the expiry window is checked against.
     */
    private fun startup(status: Int, body: String, catalog: HostRuleSet = this.catalog) = StartupConfigLoader.parse(
        NetworkConfigFetchResult.FetchResponse.create(status, body.toByteArray(), null, null, null),
        app,
        catalog,
        System.currentTimeMillis(),
    )

    /**
     * The callback may run on another thread, so the result crosses over through an
     * AtomicReference, published before the latch opens. A wait longer than ten seconds fails the
     * test rather than hanging it.
     */
    private fun ReliableNetworkUploader.uploadNow(): ReliableUploadResult {
        val result = AtomicReference<ReliableUploadResult>()
        val done = CountDownLatch(1)
        triggerIfDue(0L) { result.set(it); done.countDown() }
        assertTrue(done.await(10, TimeUnit.SECONDS))
        return result.get()
    }

    @Test
    fun startupConfigIsTakenOnlyWhileItsWindowIsOpen() {
        // The config is nested under "config" beside control_version 2. The accepted result
        // carries its configVersion and the same app.
        val startup = startup(200, """{"control_version":2,"config":${config()}}""")
        assertNotNull(startup)
        assertEquals("cfg-1", startup!!.configuration.configVersion)
        assertEquals(app, startup.app)
        // An expiry already in the past yields null, and so does a 404 response. An unknown
        // top-level key throws instead, so a malformed document is told apart from one that is
        // merely unusable.
        assertNull(startup(200, """{"control_version":2,"config":${config("2026-01-02T00:00:00.000Z")}}"""))
        assertNull(startup(404, "{}"))
        assertThrows(IllegalArgumentException::class.java) {
            startup(200, """{"control_version":2,"config":${config()},"extra":1}""")
        }
    }

    @Test
    fun enabledRulesOfOneScopeMustAgree() {
        // Every rule built here has an empty scope, so all of them share one scope.
        fun rule(id: String, rate: Double) =
            """{"rule_id":"$id","rule_type":"baseline_sampling","enabled":true,"scope":{},"settings":{"sample_rate":$rate}}"""
        // Two enabled baseline rules with the same rate, 0.005, are both kept.
        val agreeing = ConfigParser.parse(config(rules = "[${rule("a", 0.005)},${rule("b", 0.005)}]").toByteArray(), catalog)
        assertEquals(2, agreeing.rules.size)
        // Rates of 0.005 and 0.002 within one scope reject the whole document rather than picking
        // a winner.
        assertThrows(IllegalArgumentException::class.java) {
            ConfigParser.parse(config(rules = "[${rule("a", 0.005)},${rule("b", 0.002)}]").toByteArray(), catalog)
        }
        // A single rule at 0.02 is rejected too, with no conflicting rule present.
        assertThrows(IllegalArgumentException::class.java) {
            ConfigParser.parse(config(rules = "[${rule("a", 0.02)}]").toByteArray(), catalog)
        }
    }

    @Test
    fun aQueuedEventIsUploadedAndKeptUntilTheServerTakesIt() {
        val server = StandInBackend.server()
        // The server has no ingest route, so each upload attempt shows up once among its unknown
        // paths.
        fun ingests() = server.unknownPaths().count { it == "POST /mobileexperience/v1/network/events:batchIngest" }
        // The server is shared, so attempts are counted relative to the number seen before this
        // test.
        val before = ingests()
        // A fresh queue in its own temporary directory with default settings starts with no
        // events.
        val queue = ReliableEventQueue.open(Files.createTempDirectory("nx-queue").toFile(), ReliableEventQueueConfiguration())
        val uploader = ReliableNetworkUploader.create(
            queue, (server.url() + "mobileexperience/").toHttpUrl(), OkHttpClient(), false, null, null,
        )
        fun upload() = uploader.uploadNow()
        // With nothing queued, no request is made and the result is Empty.
        assertEquals(ReliableUploadResult.Empty, upload())
        val eventId = UUID.randomUUID().toString()
        uploader.enqueue(listOf("""{"event_id":"$eventId","event_type":"network_request"}""".toByteArray()))
        // The stand-in has no ingest route: the batch is refused and stays pending, and is sent again.
        assertTrue(upload() is ReliableUploadResult.Retained)
        // The second attempt sends the same refused batch again, which makes exactly two POSTs in
        // total.
        assertTrue(upload() is ReliableUploadResult.Retained)
        assertEquals(before + 2, ingests())
        // A dequeue with generous limits finds nothing: the refused event is held as pending by
        // the uploader, not returned to the waiting events, yet it was still resent.
        assertTrue(queue.dequeue(100, 1_048_576L).isEmpty())
    }

    /** The library wired as the runtime wires it, for requests to localhost, uploading to the stand-in server. */
    private inner class Local(rate: Double) {
        val application = RuntimeEnvironment.getApplication()
        val server = StandInBackend.server()
        private val local = HostRuleSet(listOf(HostRouteTable("localhost", RequestType.API, emptyList())))
        /**
         * The startup allowlists localhost and uses the given automatic sample rate. !! makes an
         * unexpectedly rejected config fail here.
         */
        private val startup = startup(200, """{"control_version":2,"config":${config(host = "localhost", rate = rate)}}""", local)!!
        val initializer = NetworkExperienceInitializer(application)
        val initialized = initializer.initializeWithStartup(app, startup)
        private val store = ContextStore()
        /**
         * The refresher, the uploader and the collector are built from this one initializer and
         * startup, so the components share one configuration and queue.
         */
        private val refresher = initializer.createNetworkConfigRefresher(startup, local, store)
        val uploader = initializer.createReliableNetworkUploader((server.url() + "mobileexperience/").toHttpUrl(), OkHttpClient())
        private val identity = RequestIdentitySnapshotProvider(RequestIdentityStore(application.noBackupFilesDir, app.storageKey())) { "" }
        val feedback = initializer.createFeedbackController(refresher, identity)
        /**
         * The installation secret lives in noBackupFilesDir under the app's storage key, beside
         * the request identity store.
         */
        val devices = InstallationSecretProvider(application.noBackupFilesDir, app.storageKey())
        private val collector = initializer.createRequestCollector(refresher, uploader, devices)
        /**
         * The event listener factory is the observation hook: every call made through this client
         * is reported to the collector.
         */
        private val client = OkHttpClient.Builder()
            .eventListenerFactory(initializer.createNetworkRequestObservationFactory(local, store, ResolverSource.SYSTEM_DNS, collector, identity))
            .build()

        /** Calls [url] and waits until the collector has handled the request. */
        fun call(url: String) {
            // A failed connection is an expected outcome in one test, so exceptions are swallowed;
            // close releases a successful response.
            runCatching { client.newCall(Request.Builder().url(url).build()).execute().close() }
            val drained = CountDownLatch(1)
            // flush(onlyIfExpired = true) signals through the callback once the collector has
            // handled its pending requests, and the latch waits up to ten seconds for it.
            collector.flush(onlyIfExpired = true) { drained.countDown() }
            assertTrue(drained.await(10, TimeUnit.SECONDS))
        }

        fun ingests() = server.unknownPaths().count { it == "POST /mobileexperience/v1/network/events:batchIngest" }
    }

    @Test
    fun aFailedRequestIsRecordedAsAPriorityEventAndUploaded() {
        val local = Local(0.01)
        assertEquals(NetworkExperienceInitializer.InitializationResult.ENABLED, local.initialized)
        // Nothing listens on this port, so the request fails: an error is kept whatever the sampling.
        val port = ServerSocket(0).use { it.localPort }
        local.call("http://localhost:$port/words")
        val before = local.ingests()
        // One upload makes exactly one ingest attempt, which is refused, so the event is Retained.
        assertTrue(local.uploader.uploadNow() is ReliableUploadResult.Retained)
        assertEquals(before + 1, local.ingests())
    }

    @Test
    fun feedbackPromotesTheRequestsThatWereNotUploaded() {
        // A sample rate of 0: requests are only kept for feedback.
        val local = Local(0.0)
        // The server URL's IP literal is replaced with the host name the local catalog knows, so
        // the request is classified. At a rate of 0 it is not queued, and the upload finds Empty.
        local.call(local.server.url().replace("127.0.0.1", "localhost") + "words")
        assertEquals(ReliableUploadResult.Empty, local.uploader.uploadNow())
        // A queue near its byte budget refuses a feedback: its requests stay for the next one.
        val store = ReliableQueueRegistry.storeFor(File(local.application.noBackupFilesDir, "mobile-network-experience"))
        // The config's total_disk_max_bytes is 2,097,152, so this 2,097,000-byte entry leaves 152
        // bytes free, too little for a feedback batch.
        local.uploader.enqueue(listOf(ByteArray(2_097_000)))
        // feedbackPreparer returns a function that takes a context id; calling it here fails with
        // a full queue.
        assertThrows(ReliableEventQueueFullException::class.java) { local.feedback.feedbackPreparer(local.devices, local.uploader)("ctx-0") }
        // Dropping the large waiting entry directly frees the budget without an upload.
        store.waiting.clear()
        val before = local.ingests()
        local.feedback.feedbackPreparer(local.devices, local.uploader)("ctx-1")
        StandInBackend.waitFor { local.ingests() != before }
        // The retried feedback is sent once; the server refuses it, and both entries remain in
        // flight.
        assertEquals(before + 1, local.ingests())
        // The request and the binding event.
        assertEquals(2, store.inFlight.size)
    }

    @Test
    fun diagnosticBudgetKeepsItsDailyLimitAndCooldownAcrossRestarts() {
        val directory = Files.createTempDirectory("nx-budget").toFile()
        val now = System.currentTimeMillis()
        // Tokens come from a fixed 32-byte secret, the app name and the current time.
        val token = DeviceTokenGenerator.deriveDeviceToken(ByteArray(32) { 7 }, "kaoyan", now)
        // The values follow the order of the config's diagnostic_budget fields; the first, 2, is
        // the daily allowance this test uses up.
        val budget = BudgetConfig.create(listOf(2, 3600, 1000, 1024, 10, 1))
        fun reserve(ledger: NetworkDiagnosticBudgetLedger, host: String) = ledger.reserve(
            token, ClassifiedTarget.create(host, "unmapped", RequestType.API, null), now, budget, budget,
        ).toString()
        val ledger = NetworkDiagnosticBudgetLedger.create(directory) { UUID.randomUUID().toString() }
        assertTrue(reserve(ledger, "a.example").contains("Granted"))
        // The same host asked again at the same instant falls inside its 3600-second cooldown.
        assertEquals("NetworkDiagnosticBudgetReservationOutcome.Denied(SAME_TARGET_COOLDOWN)", reserve(ledger, "a.example"))
        assertTrue(reserve(ledger, "b.example").contains("Granted"))
        // A new ledger on the same directory must read back the two grants. Host c has no cooldown
        // of its own, so it is refused only by the daily limit of 2.
        val restarted = NetworkDiagnosticBudgetLedger.create(directory) { UUID.randomUUID().toString() }
        assertEquals("NetworkDiagnosticBudgetReservationOutcome.Denied(DEVICE_DAILY_LIMIT)", reserve(restarted, "c.example"))
    }

    @Test
    fun aTargetsCooldownLastsItsFullLengthAcrossTheHour() {
        val ledger = NetworkDiagnosticBudgetLedger.create(Files.createTempDirectory("nx-cooldown").toFile()) { UUID.randomUUID().toString() }
        val budget = BudgetConfig.create(listOf(2, 3600, 1000, 1024, 10, 1))
        fun reserve(at: String): String {
            val now = java.time.Instant.parse(at).toEpochMilli()
            val token = DeviceTokenGenerator.deriveDeviceToken(ByteArray(32) { 7 }, "kaoyan", now)
            return ledger.reserve(token, ClassifiedTarget.create("a.example", "unmapped", RequestType.API, null), now, budget, budget).toString()
        }
        // The first reservation is made a minute before an hour boundary.
        assertTrue(reserve("2026-03-02T10:59:00Z").contains("Granted"))
        // two minutes later, in the next hour
        assertEquals("NetworkDiagnosticBudgetReservationOutcome.Denied(SAME_TARGET_COOLDOWN)", reserve("2026-03-02T11:01:00Z"))
    }
}
