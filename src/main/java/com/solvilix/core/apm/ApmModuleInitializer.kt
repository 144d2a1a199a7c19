/*
 * Queues per-activity tasks during init and runs them when a HomeCreateEvent delivers the home
 * activity. Tasks run in the order they were added, inside that activity's lifecycleScope, with a
 * 100 ms pause after each, so they stop if the activity is destroyed.
 */
package com.solvilix.core.apm

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.solvilix.core.apm.network.NetworkUsageReporter
import initializer.ModuleInitializer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ss.ApmTracker
import app.event3.EventBus
import app.event3.HomeCreateEvent

class ApmModuleInitializer(private val flavor: String, private val enabled: Boolean) :
    ModuleInitializer {
    private val activityCallbacks = mutableListOf<(activity: Activity) -> Unit>()

    private fun runTasksForActivity(activity: Activity) {
        // Activities without a lifecycle are skipped, so none of the tasks run for them.
        if (activity !is LifecycleOwner) return

        activity.lifecycleScope.launch {
            // 按顺序执行所有回调
            for (callback in activityCallbacks) {
                callback(activity)
                delay(100)
            }
        }
    }

    override fun init(context: Context) {
        super.init(context)
        // 检查网络流量统计
        activityCallbacks.add {
            NetworkUsageReporter.check(it)
        }
        activityCallbacks.add {
            // Tracking is enabled for the "qa" flavor or when the enabled flag is set.
            ApmTracker.configure(it, TextUtils.equals(flavor, "qa") || enabled)
            ApmTracker.attach(it)
        }
        // Bound to the process lifecycle; each event runs the whole task list again, and each
        // extra init call appends both tasks once more.
        EventBus.observe(ProcessLifecycleOwner.get(), HomeCreateEvent::class.java) { event ->
            runTasksForActivity(event.activity)
        }
    }

}
