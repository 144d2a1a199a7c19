/*
 * Processes network request observations on one background thread and checks each against a remote
 * config and host allowlist. For every request it decides whether to upload it as a baseline
 * sample or as a budget-limited priority sample, then hands the built event to the feedback
 * capture callback. It also keeps one health window per config version, business identity and
 * device-token day, counting terminal states and sample outcomes; closed windows become JSON
 * payloads that are buffered and enqueued. onObservation and flush only post tasks to the
 * executor, so window, buffer and token state is touched from that one thread, while the failed
 * and splitPending flags can be set from any thread and mark windows incomplete.
 */
package com.solvilix.lib.networkexperience

import com.google.gson.JsonObject
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.ArrayDeque
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class NetworkRequestCollector(
    private val app: AppInfo,
    private val identityProvider: IdentityProvider,
    private val configSnapshot: () -> TimedTarget,
    private val enqueue: (List<ByteArray>) -> Unit,
    private val capture: (NetworkRequestEvent, Boolean) -> NetworkFeedbackCaptureOutcome,
    private val nowMillis: () -> Long = { System.currentTimeMillis() },
    private val uuid: () -> String = { UUID.randomUUID().toString() },
    // 配置未给出抽样率时，按配置版本决定是否全量采集。
    private val fullCaptureEnabled: (String) -> Boolean = { false },
    private val resetFeedback: () -> Unit = {},
    private val rateLimiter: NetworkUploadStatistics? = null
) : NetworkEventSink {
    // One worker with a 256-slot queue and AbortPolicy, so execute throws when the queue is full
    // or after shutdown; both callers catch that as RuntimeException. The daemon thread does not
    // keep the process alive.
    private val executor = ThreadPoolExecutor(
        1,
        1,
        0L,
        TimeUnit.MILLISECONDS,
        ArrayBlockingQueue(256),
        ThreadFactory { Thread(it, "network-experience-collection").apply { isDaemon = true } },
        ThreadPoolExecutor.AbortPolicy()
    )
    // Counts observations submitted but not yet finished; capping it at 256 means one running task
    // plus at most 255 queued, so observation submissions stay under the queue's capacity.
    private val inFlight = AtomicInteger()
    // Set when an observation is dropped or an identity cannot be resolved; the next window that
    // takes an event consumes it and reports itself incomplete.
    private val splitPending = AtomicBoolean()
    // Once set, every window touched afterwards is marked incomplete.
    private val failed = AtomicBoolean()
    // Sealed health payloads waiting for a successful enqueue, oldest first, capped by seal at 16
    // entries and 32_768 bytes in total.
    private val buffered = ArrayDeque<SealedHealth>()
    // Volatile because attachController may run on a caller thread while emitSample reads it on
    // the executor.
    @Volatile private var controller: NetworkController? = null

    private var currentWindow: SessionState? = null
    // Priority-upload token buckets start full at their largest bursts: 20 events and 65_536
    // bytes.
    private var tokens = 20.0
    private var byteTokens = 65536.0
    // Null until the first consumeBudget call, so that call adds no refill.
    private var lastRefillMillis: Long? = null

    // A config counts only while now is before its ttlMillis and its kill switch is off; null
    // means collection is disabled.
    private fun currentConfig(now: Long): RemoteConfig? {
        val timed = configSnapshot()
        return timed.target?.takeIf { now < it.ttlMillis && !it.killSwitch.isEnabled }
    }

    private fun handleObservation(observation: NetworkProbeContext) {
        val now = nowMillis()
        // Without a config the open window and unsent health payloads are discarded rather than
        // closed or uploaded.
        val config = currentConfig(now) ?: run {
            resetFeedback()
            currentWindow = null
            buffered.clear()
            return
        }
        val hosts = config.allowlist.targets
        // The host must match, and when an allowlist entry has a fallbackHost, the observation's
        // routeId must equal it too.
        if (hosts.none {
                it.host == observation.target.host &&
                    (it.fallbackHost == null || it.fallbackHost == observation.target.routeId)
            }) {
            return
        }
        // The identity at request start goes into the event; if it is unknown, the current window
        // is marked incomplete and splitPending carries that to the next window.
        val eventProfile = identityProvider.identityAt(observation.snapshot.startedAtMs) ?: run {
            splitPending.set(true)
            currentWindow?.active = false
            return
        }
        // A sample rate of exactly 0.0 turns health windows off; emitSample then computes rate 0
        // and no priority, so the event only reaches feedback capture.
        if (config.sampleRate == 0.0) {
            currentWindow = null
            buffered.clear()
            emitSample(observation, eventProfile, config, now, null)
            return
        }
        // The identity at the current time supplies the device token day used to decide whether
        // the window must split.
        val currentProfile = identityProvider.identityAt(now) ?: run {
            splitPending.set(true)
            currentWindow?.active = false
            return
        }
        val existing = currentWindow
        if (existing != null) {
            val sameConfiguration = existing.configVersion == config.configVersion
            val sameBusinessIdentity = existing.identity == observation.identity
            // A changed config, business identity or token day closes the window at its last event
            // time, so it never claims time it did not observe; otherwise an expired window closes
            // at now.
            if (!sameConfiguration || !sameBusinessIdentity ||
                existing.device.deviceToken.deviceTokenDay != currentProfile.deviceToken.deviceTokenDay
            ) {
                closeWindow(NetworkHealthCloseReason.UNKNOWN, existing.lastEventMillis)
            } else if (now >= existing.windowEndMillis) {
                closeWindow(NetworkHealthCloseReason.FIVE_MINUTES, now)
            }
        }
        val window = currentWindow ?: SessionState(
            uuid(),
            now,
            currentProfile,
            config.configVersion,
            observation.identity
        ).also { currentWindow = it }
        // A clock that went backwards (now before lastEventMillis) also marks the window
        // incomplete, and lastEventMillis never decreases.
        if (splitPending.getAndSet(false) || failed.get() || now < window.lastEventMillis) {
            window.active = false
        }
        window.lastEventMillis = maxOf(window.lastEventMillis, now)
        window.countTerminal(observation.snapshot.result.terminalState.wireValue)
        emitSample(observation, eventProfile, config, now, window)
    }

    private fun emitSample(
        observation: NetworkProbeContext,
        identity: NetworkState,
        config: RemoteConfig,
        now: Long,
        window: SessionState?
    ) {
        val clientInfo = ClientInfo.create(
            app.appVersion,
            observation.target,
            null,
            IpCategory.parse(observation.network.cohort.wireValue)
        )
        val sessionId = uuid()
        // Rate precedence: 0.0 stays 0; a null rate with full capture enabled for the version
        // gives 1.0; otherwise the per-client baseline, then the global rate, then the fallback.
        // For example, a null rate, no baseline and a fallback of 0.1 give 0.1.
        val rate = if (config.sampleRate == 0.0) {
            0.0
        } else if (config.sampleRate == null && fullCaptureEnabled(config.configVersion)) {
            1.0
        } else {
            config.getBaselineSampling(clientInfo)
                ?: config.sampleRate
                ?: config.fallbacks.sampleRate
        }
        // sessionId is new for each call, so the sampling decision is made per event, not per
        // user.
        val sampled = isSampled(sessionId, rate)
        // 优先级保留原因：错误、超时或慢请求。
        val priorityReason = if (config.sampleRate == 0.0) {
            null
        } else {
            // Only successes can be slow, and only when a threshold exists and totalDurationMs
            // reaches it.
            when (observation.snapshot.result.terminalState) {
                TerminalState.NETWORK_ERROR -> SampleReason.PRIORITY_ERROR
                TerminalState.NETWORK_TIMEOUT -> SampleReason.PRIORITY_TIMEOUT
                TerminalState.NETWORK_SUCCESS ->
                    config.getSlowRequestThreshold(clientInfo)
                        ?.takeIf { observation.snapshot.totalDurationMs >= it }
                        ?.let { SampleReason.PRIORITY_SLOW }
                else -> null
            }
        }
        // Baseline sampling wins over a priority reason; events with neither are labelled
        // FEEDBACK_PROMOTION and go only to capture.
        val reason = when {
            sampled -> SampleReason.BASELINE
            priorityReason != null -> priorityReason
            else -> SampleReason.FEEDBACK_PROMOTION
        }
        // Reused if the envelope is rebuilt below, so the uploaded and captured copies share one
        // event id.
        val bodyEventId = uuid()
        var event: NetworkRequestEvent
        val serialized: ByteArray
        try {
            event = buildSampleEnvelope(
                observation, bodyEventId, identity, config, sessionId, reason,
                if (sampled) rate else 1.0
            )
            // A serialization error or an oversized payload drops the event entirely, even from
            // feedback capture, and is counted as unsupported_field.
            serialized = EnvelopeSerializer.serialize(event, config.upload.maxBytes)
            require(serialized.size <= config.upload.maxBytes)
        } catch (_: Exception) {
            window?.countSample("unsupported_field")
            return
        }
        var uploaded = false
        // && binds tighter than ||, so budget is spent only on unsampled priority events.
        val shouldEnqueue = sampled || priorityReason != null && consumeBudget(
            serialized.size,
            config.getPriorityEventBudget(clientInfo),
            now
        )
        if (shouldEnqueue) {
            try {
                enqueue(listOf(serialized))
                uploaded = true
                window?.countSample(if (sampled) "sampled" else "priority_kept")
            } catch (_: Exception) {
                window?.countSample("upload_failed")
            }
        } else if (priorityReason != null) {
            window?.countSample("budget_dropped")
        }
        // An event that was not uploaded is rebuilt as FEEDBACK_PROMOTION at rate 1.0, so the
        // captured copy does not claim an upload reason it never received.
        if (!uploaded && reason != SampleReason.FEEDBACK_PROMOTION) {
            event = buildSampleEnvelope(
                observation, bodyEventId, identity, config, sessionId,
                SampleReason.FEEDBACK_PROMOTION, 1.0
            )
        }
        // 无论是否已上传，事件都交给反馈捕获。
        val outcome = capture(
            event,
            uploaded
        )
        if (outcome == NetworkFeedbackCaptureOutcome.DROPPED) {
            window?.countSample("buffer_evicted")
        }
        // The controller is skipped when sampling is off, matching the disabled-window path.
        if (config.sampleRate != 0.0) controller?.offerFromSource(observation, event, identity)
    }

    private fun buildSampleEnvelope(
        observation: NetworkProbeContext,
        bodyEventId: String,
        identity: NetworkState,
        config: RemoteConfig,
        sessionId: String,
        reason: SampleReason,
        effectiveRate: Double
    ): NetworkRequestEvent = NetworkRequestEventBuilder.buildEvent(
        observation,
        SampleEnvelopeParams(
            eventId = bodyEventId,
            app = app,
            device = DeviceContext(
                dailyDeviceToken = identity.deviceToken,
                appSessionId = identity.appSessionId,
                identity = observation.identity
            ),
            configVersion = config.configVersion,
            sessionId = sessionId,
            sampleId = sessionId,
            decision = SampleDecision(reason, effectiveRate)
        )
    )

    private fun closeWindow(reason: NetworkHealthCloseReason, now: Long) {
        if (splitPending.get() || failed.get()) {
            currentWindow?.active = false
        }
        // 先排空之前已封存的 health 负载。
        drainBuffered(now)
        val window = currentWindow ?: return
        currentWindow = null
        // Clamps the close time into [startedAt + 1, windowEnd]; with startedAt 1_000 and
        // windowEnd 301_000, a now of 500_000 gives 301_000 and a now of 1_000 gives 1_001.
        val closedAt = minOf(window.windowEndMillis, maxOf(window.startedAtMillis + 1L, now))
        fun seal(uploadStats: JsonObject?): Boolean {
            val payload = serializeWindow(window, reason, closedAt, uploadStats)
            // 失败重试缓冲按条数与字节数封顶。
            if (buffered.size >= 16 || buffered.sumOf { it.bytes.size } + payload.size > 32_768) {
                return false
            }
            buffered.addLast(SealedHealth(payload, now))
            return true
        }
        // Without a rate limiter, seal runs directly with no upload stats.
        val sealed = rateLimiter?.tryFlush(now, ::seal) ?: seal(null)
        // A window that cannot be sealed is lost, and the collector is marked failed.
        if (!sealed) {
            markFailed()
            return
        }
        drainBuffered(now)
    }

    private fun drainBuffered(now: Long) {
        while (buffered.isNotEmpty()) {
            val item = buffered.first
            // Entries sealed 86_400_000 ms (one day) ago or earlier are dropped and count as a
            // failure.
            if (now - item.sealedAt >= 86_400_000L) {
                buffered.removeFirst()
                markFailed()
                continue
            }
            try {
                // The copy leaves the buffered bytes untouched; on an enqueue failure the entry
                // stays at the head and the loop stops until the next drain.
                enqueue(listOf(item.bytes.copyOf()))
                buffered.removeFirst()
            } catch (_: Exception) {
                break
            }
        }
    }

    private fun serializeWindow(
        window: SessionState,
        reason: NetworkHealthCloseReason,
        closedAt: Long,
        uploadStats: JsonObject?
    ): ByteArray {
        // event_id and window_id both use the window's sessionId, and completeness reflects the
        // active flag cleared on splits, failures or clock skew.
        val root = JsonObject()
        root.addProperty(
            "schema_version", "1.0.0"
        )
        root.addProperty("event_type", "network_sdk_health")
        uploadStats?.let { root.add("upload_stats", it) }
        root.addProperty(
            "event_id", window.sessionId
        )
        // Uses the last event time, not the close time.
        root.addProperty("client_occurred_at", formatTimestamp(window.lastEventMillis))
        root.add(
            "app",
            JsonObject().apply {
                addProperty("app_id", app.appId)
                addProperty("platform", "android")
                addProperty("app_version", app.appVersion)
                addProperty("build_number", app.buildNumber)
                addProperty("sdk_version", "1.2.1")
            }
        )
        root.add(
            "device",
            JsonObject().apply {
                addProperty(
                    "daily_device_token", window.device.deviceToken.dailyDeviceToken
                )
                addProperty(
                    "device_token_day", window.device.deviceToken.deviceTokenDay
                )
                addProperty(
                    "token_timezone", "Asia/Shanghai"
                )
                addProperty(
                    "app_session_id", window.device.appSessionId
                )
                addIdentity(window.identity)
            }
        )
        root.addProperty("config_version", window.configVersion)
        root.addProperty("window_id", window.sessionId)
        root.addProperty("window_started_at", formatTimestamp(window.startedAtMillis))
        root.addProperty("window_ended_at", formatTimestamp(closedAt))
        root.addProperty("close_reason", reason.wireValue)
        root.addProperty(
            "completeness", if (window.active) "complete" else "incomplete"
        )
        root.add(
            "logical_results",
            JsonObject().also { obj -> window.terminalCounts.forEach { (key, value) -> obj.addProperty(key, value) } }
        )
        root.add(
            "quality",
            JsonObject().also { obj -> window.sampleCounts.forEach { (key, value) -> obj.addProperty(key, value) } }
        )
        return root.toString().toByteArray(Charsets.UTF_8)
    }

    /**
     * 采集入口：观测在单线程执行器上处理，任何异常（Exception、
     * LinkageError、AssertionError）都只会让采集器进入失败状态，不会逃逸到调用方。
     */
    override fun onObservation(observation: NetworkProbeContext) {
        // When 256 tasks are already pending, the observation is dropped and splitPending is set,
        // so the affected window reports itself incomplete.
        if (inFlight.incrementAndGet() > 256) {
            inFlight.decrementAndGet()
            splitPending.set(true)
            return
        }
        try {
            executor.execute {
                try {
                    handleObservation(observation)
                } catch (_: Exception) {
                    markFailed()
                } catch (_: LinkageError) {
                    markFailed()
                } catch (_: AssertionError) {
                    markFailed()
                } finally {
                    // Decremented in finally so the count stays right even when handling fails.
                    inFlight.decrementAndGet()
                }
            }
        } catch (_: RuntimeException) {
            // A rejected task never reaches its finally block, so the count is undone here.
            inFlight.decrementAndGet()
            markFailed()
        }
    }

    internal fun attachController(controller: NetworkController) {
        val previous = this.controller
        this.controller = controller
        // Reattaching the same controller does not close it; a replaced controller is closed.
        if (previous !== controller) previous?.close()
    }

    fun flush(
        reason: NetworkHealthCloseReason = NetworkHealthCloseReason.FIVE_MINUTES,
        onlyIfExpired: Boolean = false,
        completion: () -> Unit = {}
    ) {
        // Runs after observations already queued; completion is called once, whether the task
        // runs, fails or is rejected.
        try {
            executor.execute {
                try {
                    val now = nowMillis()
                    val config = currentConfig(now)
                    if (config == null) {
                        resetFeedback()
                        currentWindow = null
                        buffered.clear()
                    } else if (config.sampleRate == 0.0) {
                        currentWindow = null
                        buffered.clear()
                    } else {
                        // 仅在窗口已到期时关闭；否则只排空缓冲。
                        if (onlyIfExpired) {
                            val window = currentWindow
                            if (window == null || now < window.windowEndMillis) {
                                drainBuffered(now)
                                return@execute
                            }
                        }
                        closeWindow(reason, now)
                    }
                } catch (_: Exception) {
                    markFailed()
                } catch (_: LinkageError) {
                    markFailed()
                } catch (_: AssertionError) {
                    markFailed()
                } finally {
                    // Guarded so an exception thrown by the completion marks failure instead of
                    // escaping the worker thread.
                    runGuarded(completion)
                }
            }
        } catch (_: RuntimeException) {
            markFailed()
            runGuarded(completion)
        }
    }

    private fun runGuarded(action: () -> Unit) {
        try {
            action()
        } catch (_: Exception) {
            markFailed()
        } catch (_: LinkageError) {
            markFailed()
        } catch (_: AssertionError) {
            markFailed()
        }
    }

    fun markFailed() {
        failed.set(true)
    }

    fun shutdown() {
        // Interrupts the running task and discards queued observations and flushes without running
        // them.
        executor.shutdownNow()
        resetFeedback()
    }

    private fun consumeBudget(bytes: Int, override: BudgetConfig2?, now: Long): Boolean {
        // Overrides can only lower the defaults of 10 events and 32_768 bytes per minute; a zero
        // rate refuses every priority upload.
        val costRate = minOf(10, override?.ratePerMinute ?: 10)
        val bytesRate = minOf(32_768, override?.bytesPerMinute ?: 32_768)
        if (costRate == 0 || bytesRate == 0) return false
        // Elapsed time is clamped at zero, so a clock moving backwards neither refills the buckets
        // nor moves lastRefillMillis back.
        val elapsedMinutes = maxOf(0L, now - (lastRefillMillis ?: now)) / 60_000.0
        lastRefillMillis = maxOf(lastRefillMillis ?: now, now)
        // Example: 0 tokens, 90 s elapsed and 10 per minute refill to 15, under the cap of 20, and
        // one is then spent, leaving 14.
        tokens = minOf((override?.burst ?: 20).coerceAtMost(20).toDouble(), tokens + elapsedMinutes * costRate)
        byteTokens = minOf((override?.byteBurst ?: 65_536).coerceAtMost(65_536).toDouble(), byteTokens + elapsedMinutes * bytesRate)
        // Both buckets must cover the event; a refusal spends nothing but keeps the refill already
        // applied.
        if (tokens < 1.0 || byteTokens < bytes.toDouble()) return false
        tokens -= 1.0
        byteTokens -= bytes.toDouble()
        return true
    }

    // Formats epoch milliseconds as UTC, for example 0 becomes 1970-01-01T00:00:00.000Z.
    private fun formatTimestamp(value: Long): String = SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        Locale.US
    ).also { it.timeZone = TimeZone.getTimeZone("UTC") }.format(Date(value))

    companion object {
        // Deterministic per id, ignoring case: the same id and rate always give the same answer,
        // and rates at or below 0 or at or above 1 skip hashing.
        fun isSampled(id: String, rate: Double): Boolean {
            if (rate <= 0) return false
            if (rate >= 1) return true
            val digest = MessageDigest.getInstance("SHA-256")
            val hash = digest.digest(id.lowercase(Locale.ROOT).toByteArray(Charsets.UTF_8))
            // 取摘要前 6 字节（48 位）映射到 [0, 1)。
            val fraction = hash.take(6).fold(0L) { value, byte ->
                (value shl 8) or (byte.toLong() and 0xff)
            } / 281_474_976_710_656.0
            // The first 6 bytes are read big-endian and divided by 2^48; a hash starting 80 00 00
            // 00 00 00 gives 0.5, which is sampled only when the rate exceeds 0.5.
            return fraction < rate
        }
    }
}
