/*
 * Ignores every section callback except readiness. It counts ready calls and reports the page as
 * fully displayed to Sentry once the count reaches the number of section keys. After completion or
 * destroy(), further ready calls are ignored.
 */
package com.solvilix.kaoyan.home

import androidx.lifecycle.LifecycleOwner
import io.sentry.Sentry
import java.util.concurrent.atomic.AtomicInteger

internal class NoOpSectionTracker : SectionTracker {

    @Volatile private var destroyed = false
    @Volatile private var completed = false

    /**
     * Counts calls, not distinct sections: a section reported twice counts twice, and success and
     * failure both count.
     */
    private val readyCount = AtomicInteger(0)

    override fun onPageRefresh() = Unit

    override fun onSectionStart(section: String) = Unit

    override fun onSectionReady(section: String, success: Boolean) {
        if (destroyed || completed) return
        // With four keys, the fourth counted call matches and reports. Later counts pass four and
        // never match again, so the report fires at most once.
        if (readyCount.incrementAndGet() == SectionTracker.sectionKeys.size) {
            completed = true
            Sentry.reportFullyDisplayed()
        }
    }

    override fun onSectionFailed(section: String, hasCache: Boolean) = Unit

    override fun onSectionCached(section: String, fromCache: Boolean) = Unit

    override fun onSectionCachedResult(section: String, success: Boolean) = Unit

    override fun onSectionEnd(section: String) = Unit

    override fun onSectionExpose(section: String) = Unit

    override fun onSectionClick(section: String) = Unit

    override fun onSectionRetry(section: String) = Unit

    override fun destroy() {
        destroyed = true
    }

    override fun attachLifecycle(lifecycleOwner: LifecycleOwner) = Unit
}
