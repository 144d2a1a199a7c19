/*
 * Declares the callbacks the home page fires across each section's load: start, cache use, ready,
 * failure, exposure, click and retry, plus page refresh and teardown. create() returns
 * HomeLaunchTracker when usePlaceholder is true, and NoOpSectionTracker otherwise.
 */
package com.solvilix.kaoyan.home

import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.JvmStatic

interface SectionTracker {

    fun onPageRefresh()

    fun onSectionStart(section: String)

    fun onSectionReady(section: String, success: Boolean)

    fun onSectionFailed(section: String, hasCache: Boolean)

    fun onSectionCached(section: String, fromCache: Boolean)

    fun onSectionCachedResult(section: String, success: Boolean)

    fun onSectionEnd(section: String)

    fun onSectionExpose(section: String)

    fun onSectionClick(section: String)

    fun onSectionRetry(section: String)

    fun destroy()

    fun attachLifecycle(lifecycleOwner: LifecycleOwner)

    companion object {
        // NoOpSectionTracker compares its ready count with this list's size, four here.
        val sectionKeys = listOf("message", "countdown", "deskmate", "list")

        @JvmStatic
        fun create(usePlaceholder: Boolean): SectionTracker =
            if (usePlaceholder) HomeLaunchTracker() else NoOpSectionTracker()
    }
}
