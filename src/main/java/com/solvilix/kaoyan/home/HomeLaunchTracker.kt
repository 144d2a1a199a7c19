/*
 * Traces one home-screen launch as a single Sentry-backed transaction, with a child span for
 * container setup and up to four spans per section (cache, initial render, HTTP, final render).
 * attachLifecycle must run first: it creates the transaction, opens the init span and arms a
 * timeout, and every span-starting callback returns early while transaction is null. Section
 * callbacks lazily create a SectionStages record and start or finish each of its spans at most
 * once. The first finished initial render records time to initial display, and the final render of
 * the last section records time to full display. After that, timeout or destroy, finishTransaction
 * ends everything once.
 */
package com.solvilix.kaoyan.home

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import hv.Transaction
import io.sentry.MeasurementUnit
import io.sentry.Sentry
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * 首页 Sentry Transaction 追踪器
 */
internal class HomeLaunchTracker : SectionTracker {

    companion object {
        /**
         * Measured from attachLifecycle; if the transaction is still open 10 000 ms later, it is
         * closed with finish_reason "timeout".
         */
        private const val TIMEOUT_MS = 10_000L
    }

    /**
     * Per-section state shared by the callbacks. Each span field is set only while it is still
     * null, so repeat start calls are ignored. Each finished flag is set before its span is
     * finished, so repeat end calls are ignored too.
     */
    private data class SectionStages(
        var cache: Transaction.Span? = null,
        var renderInitial: Transaction.Span? = null,
        var http: Transaction.Span? = null,
        var renderFinal: Transaction.Span? = null,
        @Volatile var cacheFinished: Boolean = false,
        @Volatile var renderInitialFinished: Boolean = false,
        @Volatile var httpFinished: Boolean = false,
        @Volatile var renderFinalFinished: Boolean = false
    )

    /**
     * Reset to null by finishTransaction, so calls that start spans become no-ops after the
     * transaction ends.
     */
    private var transaction: Transaction? = null
    private var initSpan: Transaction.Span? = null
    /**
     * Base for both the ttid_ms and ttfd_ms measurements.
     */
    private var startTimeMillis: Long = 0L
    private var lifecycleOwner: LifecycleOwner? = null

    private val sections = ConcurrentHashMap<String, SectionStages>()
    /**
     * Only incremented while ttidReported is false, because the && short-circuits.
     */
    private val renderedSectionCount = AtomicInteger(0)
    private val finishedSectionCount = AtomicInteger(0)

    @Volatile
    private var ttidReported = false

    @Volatile
    private var finished = false

    @Volatile
    private var destroyed = false

    /**
     * The timeout runnable is posted to the main looper, so onTimeout runs on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private val timeoutTask = Runnable {
        onTimeout()
    }

    private fun onTimeout() {
        if (finished) return
        transaction?.setTag("finish_reason", "timeout")
        finishTransaction()
    }

    private fun getOrCreateSection(section: String): SectionStages {
        return sections.getOrPut(section) { SectionStages() }
    }

    private fun isActive(): Boolean = !finished && !destroyed

    override fun attachLifecycle(lifecycleOwner: LifecycleOwner) {
        // Once destroy has run, the tracker cannot be started again.
        if (destroyed) return
        startTimeMillis = System.currentTimeMillis()
        transaction = Transaction("NativeHomeLaunch", "navigation", 1.0)
        this.lifecycleOwner = lifecycleOwner
        transaction?.setTag("launch_state", lifecycleOwner.lifecycle.currentState.name)
        initSpan = transaction?.startChild("ui.load.init", "容器初始化")

        mainHandler.postDelayed(timeoutTask, TIMEOUT_MS)
    }

    override fun destroy() {
        if (destroyed) return
        destroyed = true

        // Remove the pending timeout first so it cannot fire after teardown.
        mainHandler.removeCallbacks(timeoutTask)

        if (!finished) {
            transaction?.setTag("finish_reason", "destroyed")
            finishTransaction()
        }

        // Entries are dropped only after the transaction is finished, so open spans are ended with
        // it.
        sections.clear()
        initSpan = null
        lifecycleOwner = null
        startTimeMillis = 0L
    }

    override fun onPageRefresh() {
        if (!isActive()) return
        // The only place that ends the init span; it is never finished if no refresh arrives.
        initSpan?.finish()
    }

    override fun onSectionExpose(section: String) {
        if (!isActive() || transaction == null) return
        val stages = getOrCreateSection(section)
        if (stages.renderInitial != null) return
        stages.renderInitial =
            transaction?.startChild("section.$section.render.initial", "$section 初始渲染")
    }

    override fun onSectionClick(section: String) {
        if (!isActive() || transaction == null) return
        val stages = getOrCreateSection(section)
        if (stages.http != null) return
        stages.http = transaction?.startChild("section.$section.http", "$section API 请求")
    }

    override fun onSectionCached(section: String, fromCache: Boolean) {
        if (!isActive() || transaction == null) return
        val stages = getOrCreateSection(section)
        if (stages.cache != null) return
        stages.cache = transaction?.startChild("section.$section.cache", "$section 缓存查询")
    }

    override fun onSectionCachedResult(section: String, success: Boolean) {
        if (!isActive()) return
        // A section with no entry is ignored. If the entry exists but no HTTP span was started,
        // the call still sets httpFinished, and finish on the null span does nothing.
        val stages = sections[section] ?: return
        if (stages.httpFinished) return
        stages.httpFinished = true
        stages.http?.setTag("is_success", success.toString())
        stages.http?.finish()
    }

    override fun onSectionRetry(section: String) {
        if (!isActive() || transaction == null) return
        val stages = getOrCreateSection(section)
        if (stages.renderFinal != null) return
        stages.renderFinal =
            transaction?.startChild("section.$section.render.final", "$section 最终渲染")
    }

    override fun onSectionReady(section: String, success: Boolean) {
        if (!isActive()) return
        // Any earlier start call for this section creates the entry, so the section counts toward
        // completion even if onSectionRetry never opened a final-render span.
        val stages = sections[section] ?: return
        if (stages.renderFinalFinished) return
        stages.renderFinalFinished = true
        stages.renderFinal?.setTag("is_success", success.toString())
        stages.renderFinal?.finish()
        // Finishes the whole transaction once the number of sections whose final render ended
        // equals the number of section keys; each section counts once because of
        // renderFinalFinished. With 4 section keys, the fourth distinct onSectionReady finishes it.
        if (finishedSectionCount.incrementAndGet() == SectionTracker.sectionKeys.size) {
            // Example: attachLifecycle at time T and the last section ready at T+2300 ms gives
            // ttfd_ms 2300.
            val ttfd = System.currentTimeMillis() - startTimeMillis
            val sentryTransaction = transaction?.sentryTransaction()
            sentryTransaction?.setMeasurement("ttfd_ms", ttfd, MeasurementUnit.Duration.MILLISECOND)
            val currentState = lifecycleOwner?.lifecycle?.currentState?.name ?: "UNKNOWN"
            transaction?.setTag("ttfd_at_state", currentState)
            finishTransaction()
            // Called only on this completion path; timeout and destroy do not report full display.
            Sentry.reportFullyDisplayed()
        }
    }

    /**
     * Deliberately ignored; no span is tied to this callback.
     */
    override fun onSectionEnd(section: String) = Unit

    override fun onSectionStart(section: String) {
        if (!isActive()) return
        val stages = sections[section] ?: return
        if (stages.renderInitialFinished) return
        stages.renderInitialFinished = true
        stages.renderInitial?.finish()
        // TTID is reported once, when the first section finishes its initial render
        if (!ttidReported && renderedSectionCount.incrementAndGet() == 1) {
            ttidReported = true
            // Example: start at T and the first initial render ends at T+850 ms gives ttid_ms 850.
            val ttid = System.currentTimeMillis() - startTimeMillis
            val sentryTransaction = transaction?.sentryTransaction()
            sentryTransaction?.setMeasurement("ttid_ms", ttid, MeasurementUnit.Duration.MILLISECOND)
            val currentState = lifecycleOwner?.lifecycle?.currentState?.name ?: "UNKNOWN"
            transaction?.setTag("ttid_at_state", currentState)
        }
    }

    override fun onSectionFailed(section: String, hasCache: Boolean) {
        if (!isActive()) return
        val stages = sections[section] ?: return
        // The cache span's has_cache tag and its end both come from this failure callback, once
        // per section.
        if (stages.cacheFinished) return
        stages.cacheFinished = true
        stages.cache?.setTag("has_cache", hasCache.toString())
        stages.cache?.finish()
    }

    private fun finishTransaction() {
        // Single exit point for timeout, destroy and completion; the flag makes the Sentry finish
        // happen at most once.
        if (finished) return
        finished = true
        mainHandler.removeCallbacks(timeoutTask)
        transaction?.finish()
        transaction = null
    }
}
