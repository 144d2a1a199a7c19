/*
 * Fetches the remote startup configuration once in the background, within a five-second budget.
 * start schedules a timeout and a fetch on a private scheduler. The fetch result is parsed, and
 * every path ends in finish. finish runs under the lock, so the callback is invoked at most once.
 * The callback receives null after a failure, a cancel, a timeout or a late result. parse checks
 * the response envelope strictly before it hands the inner config to ConfigParser.
 */
package com.solvilix.lib.networkexperience

import com.google.gson.JsonElement
import java.math.BigDecimal
import java.nio.ByteBuffer
import java.nio.charset.CharacterCodingException
import java.nio.charset.CodingErrorAction
import java.nio.charset.StandardCharsets
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.HttpUrl

internal class StartupConfigLoader(
    private val config: NetworkExperienceConfig2,
    private val baseUrl: HttpUrl,
    private val callFactory: Call.Factory,
    private val bundledCatalog: HostRuleSet,
    private val identityStore: RequestIdentityStore,
) {
    /**
     * Guards every mutable field below; each read or write of them happens inside
     * synchronized(lock).
     */
    private val lock = Any()
    private var started = false
    private var startNanos = 0L
    private var finished = false
    private var callback: ((NetworkExperienceStartupConfiguration?) -> Unit)? = null
    private var call: FetchHandle? = null
    private var scheduler: ScheduledExecutorService? = null

    /**
     * Returns false if start was already called, or if cancel ran first, because cancel also sets
     * finished.
     */
    internal fun start(callback: (NetworkExperienceStartupConfiguration?) -> Unit): Boolean {
        synchronized(lock) {
            if (started || finished) return false
            started = true; startNanos = System.nanoTime()
            this.callback = callback
            val created =
                Executors.newScheduledThreadPool(2) { runnable ->
                    Thread(
                        runnable,
                        "network-experience-startup"
                    ).apply { isDaemon = true }
                }
            scheduler = created
            created.schedule(Runnable(::onTimeout), 5L, TimeUnit.SECONDS)
            created.execute(::runFetch)
            return true
        }
    }

    /**
     * Cancel and timeout share finish(null); whichever call reaches finish first decides the
     * outcome.
     */
    internal fun cancel() = finish(null)
    private fun onTimeout() = finish(null)

    private fun runFetch() {
        try {
            // An invalid config throws here, and the catch below turns that into a null result.
            require(config.isValid)
            val installationId = identityStore.getOrCreateInstallationId().toString()
            // Give up if already finished or the startup budget has run out.
            val expired = synchronized(lock) {
                // 5_000_000_000 ns is the same five seconds as the scheduled timeout.
                finished || System.nanoTime() - startNanos >= 5_000_000_000L
            }
            if (expired) {
                finish(null); return
            }
            val handle = ConfigClient.create(
                baseUrl, callFactory,
                config.appVersion, installationId,
            ).fetch(null) { response -> onResponse(response) }
            synchronized(lock) {
                // If finish ran while the fetch was being created, finish could not see this
                // handle, so it is cancelled here instead of being stored.
                if (finished) handle.cancel() else call = handle
            }
        } catch (_: Exception) {
            finish(null)
        } catch (_: LinkageError) {
            finish(null)
        }
    }

    /**
     * Runs on the fetch callback; any parse exception becomes null, and the result always goes
     * through finish.
     */
    private fun onResponse(response: NetworkConfigFetchResult) {
        val startup = try {
            parse(
                result = response,
                app = config,
                catalog = bundledCatalog,
                currentWallTimeMs = System.currentTimeMillis(),
            )
        } catch (_: Exception) {
            null
        } catch (_: LinkageError) {
            null
        }
        finish(startup)
    }

    private fun finish(startup: NetworkExperienceStartupConfiguration?) {
        val resolved: Pair<((NetworkExperienceStartupConfiguration?) -> Unit)?, NetworkExperienceStartupConfiguration?>
        synchronized(lock) {
            // The first call wins, and later calls from the timeout, cancel or a response do
            // nothing.
            if (finished) return
            finished = true
            call?.cancel()
            call = null
            // shutdownNow stops the pending timeout task; the scheduler field is cleared so it is
            // not shut down again.
            scheduler?.shutdownNow()
            scheduler = null
            // Results arriving after the five-second budget are dropped.
            val completedInBudget = System.nanoTime() - startNanos < 5_000_000_000L
            // A result parsed at 5.2 s is replaced by null even though the timeout has not yet
            // fired.
            resolved = callback to if (completedInBudget) startup else null
            callback = null
        }
        try {
            // The callback runs outside the lock, so a slow callback does not block other threads
            // that need the lock.
            resolved.first?.invoke(resolved.second)
        } catch (_: Throwable) {
            // Exceptions from the callback are swallowed.
        }
    }

    companion object {
        @Throws(CharacterCodingException::class)
        internal fun parse(
            result: NetworkConfigFetchResult,
            app: NetworkExperienceConfig2,
            catalog: HostRuleSet,
            currentWallTimeMs: Long,
            monotonicNow: Long = System.nanoTime(),
        ): NetworkExperienceStartupConfiguration? {
            // A fetch that did not produce a response, or a status other than 200, gives null
            // instead of throwing.
            val fetched = result as? NetworkConfigFetchResult.FetchResponse ?: return null
            if (fetched.statusCode != 200) return null
            // A body over 1 MiB (1,048,576 bytes) throws IllegalArgumentException.
            require(fetched.body.size <= 1_048_576)
            // Strict decoding makes malformed UTF-8 throw CharacterCodingException, which is the
            // declared exception.
            val decoded = StandardCharsets.UTF_8.newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT)
                .decode(ByteBuffer.wrap(fetched.body)).toString()
            // A body that starts with a byte-order mark is rejected.
            require(!decoded.startsWith('\uFEFF'))
            val root = requireNotNull(JsonTextParser.parseObject(decoded))
            require(root.keySet().containsAll(setOf("control_version", "config")))
            // control_version and config are both required, and no keys outside the four listed
            // are allowed.
            require(root.keySet().all { it in setOf("control_version", "config", "scene_version", "startup_egress") })
            val controlVersion = root.get("control_version")
            // The comparison is numeric, so 2, 2.0 and 2e0 pass, while the string "2" and 3 fail.
            require(controlVersion.isJsonPrimitive && controlVersion.asJsonPrimitive.isNumber
                && controlVersion.asBigDecimal.compareTo(BigDecimal(2)) == 0)
            require(root.get("config").isJsonObject)
            // The config object is serialized back to bytes and parsed separately against the
            // bundled catalog.
            val configuration = ConfigParser.parse(
                bytes = root.get("config").toString().toByteArray(),
                bundledCatalog = catalog,
            )
            val sceneVersion = root.get("scene_version")
            // Only a numeric scene_version equal to 1 enables the feature; a missing or different
            // value yields isEnabled false and no startup egress.
            val netqual = sceneVersion != null && sceneVersion.isJsonPrimitive
                && sceneVersion.asJsonPrimitive.isNumber
                && sceneVersion.asBigDecimal.compareTo(BigDecimal.ONE) == 0
            val startupEgress = if (netqual) parseStartupEgress(
                root.get("startup_egress"), monotonicNow,
            ) else null
            return NetworkExperienceStartupConfiguration(
                app = app,
                configuration = configuration,
                isEnabled = netqual,
                fallback = startupEgress,
            ).takeIf { it.isWindowOpen(currentWallTimeMs) }
        }

        /**
         * Any Throwable gives null, so bad egress data removes only the fallback and leaves the
         * rest of the configuration.
         */
        private fun parseStartupEgress(element: JsonElement?, receivedAtNanos: Long): NetworkStartupEgress? = try {
            // Unknown or malformed startup egress is omitted.
            if (element == null || !element.isJsonObject) null else element.asJsonObject.let { egress ->
                require(egress.keySet() == setOf("ip", "observed_at"))
                val ip = egress["ip"]
                val observedAt = egress["observed_at"]
                require(ip.isJsonPrimitive && ip.asJsonPrimitive.isString
                    && observedAt.isJsonPrimitive && observedAt.asJsonPrimitive.isString)
                NetworkStartupEgress(
                    ip = requireNotNull(normalizeIp(ip.asString)),
                    observedAt = observedAt.asString.also {
                        // Requires exact millisecond precision and a Z suffix, so a time with
                        // seconds only or with an offset such as +01:00 fails.
                        require(it.matches(Regex("[0-9]{4}-[0-9]{2}-[0-9]{2}T[0-9]{2}:[0-9]{2}:[0-9]{2}\\.[0-9]{3}Z")))
                        TimestampValidator.validate(it)
                    },
                    timestamp = receivedAtNanos,
                )
            }
        } catch (_: Throwable) {
            null
        }
    }
}
