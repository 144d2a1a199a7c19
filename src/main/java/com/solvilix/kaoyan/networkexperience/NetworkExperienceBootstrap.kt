/*
 * Adapts a network experience runtime to module initialization, foreground and background
 * callbacks and the HTTP event listener chain, without letting its failures escape. Every entry
 * point goes through runGuarded. After the first caught failure, runGuarded stops the runtime and
 * nulls it, and nothing here sets it again. From then on the lifecycle calls do nothing and the
 * listener factory list is empty.
 */
package com.solvilix.kaoyan.networkexperience

import android.app.Activity
import android.app.Application
import android.content.Context

import com.solvilix.base.http.eventlistener.CompositeEventListener
import com.solvilix.biz.common.UserUtils
import com.solvilix.lib.networkexperience.NetworkExperienceConfig2
import com.solvilix.lib.networkexperience.bizcore.BizCoreNetworkExperienceRuntime

import initializer.ModuleInitializer

import okhttp3.EventListener

import app.initializer.StatsRegistry

class NetworkExperienceBootstrap(createRuntime: () -> BizCoreNetworkExperienceRuntime) : ModuleInitializer, StatsRegistry.StatsListener {
    /**
     * Volatile so that the null written after a failure on one thread is seen by callers on other
     * threads; it stays null if creation throws.
     */
    @Volatile
    private var runtime: BizCoreNetworkExperienceRuntime? =
        runGuarded<BizCoreNetworkExperienceRuntime?>(null, createRuntime)

    /**
     * Falls back to an empty factory list when the runtime is absent or its getter throws.
     */
    val eventListenerFactoriesGetter: CompositeEventListener.EventListenerFactoriesGetter =
        CompositeEventListener.EventListenerFactoriesGetter {
            runGuarded(
                emptyList<EventListener.Factory>()
            ) { runtime?.eventListenerFactoriesGetter?.eventListenerFactories ?: emptyList() }
        }

    /**
     * The user id lambda lets the runtime read the current user when it needs it.
     */
    constructor(application: Application) : this({
        BizCoreNetworkExperienceRuntime(
            application,
            NetworkExperienceConfig2(
                "kaoyan",
                "1.8.900",
                "18900"
            ),
            { UserUtils.getUserId(application) }
        )
    })

    override fun initWhenPrivacyAccepted(context: Context) {
        runGuarded<kotlin.Unit?>(kotlin.Unit) {
            runtime?.initWhenPrivacyAccepted(context)
        }
    }

    override fun onForeground(activity: Activity?) {
        runGuarded<kotlin.Unit?>(kotlin.Unit) {
            runtime?.onForeground(activity)
        }
    }

    override fun onBackground() {
        runGuarded<kotlin.Unit?>(kotlin.Unit) {
            runtime?.onBackground()
        }
    }

    // Runs the action; if it fails, the runtime is stopped and dropped and the fallback is returned.
    private fun <T> runGuarded(fallback: T, action: () -> T): T {
        try {
            return action()
        } catch (e: Throwable) {
            // Only Exception, LinkageError and AssertionError are caught; other errors such as
            // OutOfMemoryError propagate unchanged.
            if (e !is Exception && e !is LinkageError && e !is AssertionError) {
                throw e
            }
        }
        // The field is cleared before stop, so concurrent and later calls skip the runtime even if
        // stop fails.
        val current = runtime
        runtime = null
        try {
            current?.stop()
        } catch (e: Throwable) {
            if (e !is Exception && e !is LinkageError && e !is AssertionError) {
                throw e
            }
        }
        return fallback
    }
}
