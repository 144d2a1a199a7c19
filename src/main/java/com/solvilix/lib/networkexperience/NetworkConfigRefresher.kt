/*
 * Wraps a ConfigHolder that is seeded once from the startup configuration. Each query takes a
 * fresh snapshot at the nowMillis time and reads its target, so answers follow whatever the holder
 * currently reports. The factory must run while the startup window is open, and reset clears the
 * holder's config.
 */
package com.solvilix.lib.networkexperience

import android.os.SystemClock

/**
 * Holds the startup network config and answers queries against its current snapshot.
 */
class NetworkConfigRefresher private constructor(
    private val overrideConfig: ConfigClient?,
    private val bundledCatalog: HostRuleSet,
    private val contextStore: ContextStore,
    private val coordinator: ConfigHolder,
    @Suppress("UNUSED_PARAMETER") reserved: ReservedMarker?,
    private val nowMillis: () -> Long,
    private val monotonicMillis: () -> Long,
) {
    private val lock = Any()

    /**
     * Uses the injected nowMillis, so the snapshot time follows whatever clock createStartup
     * received.
     */
    fun activeConfigForIntegration(): TimedTarget = coordinator.snapshot(nowMillis())

    fun hasUsableConfig(): Boolean {
        val target = activeConfigForIntegration().target
        return target != null && !target.killSwitch.isValidated
    }

    fun hasEligibleEntry(): Boolean {
        val target = activeConfigForIntegration().target
        // True only when a target exists, its kill switch is neither validated nor enabled,
        // sampleRate is nonzero, and some scoped rule is enabled, has enabled settings and is not
        // scoped to "ios". With no override config, the rule's cohort value must also be null or
        // "unknown": a cohort value of "overseas_ipv6" rejects the rule. createStartup always
        // passes a null override.
        return target != null && !target.killSwitch.isValidated &&
            !target.killSwitch.isEnabled &&
            target.sampleRate != 0.0 &&
            target.rules.any { rule: NetworkRule ->
                rule is ScopedNetworkRule &&
                    rule.isEnabled &&
                    rule.settings.enabled &&
                    rule.scope.platform?.value != "ios" &&
                    (
                        overrideConfig != null ||
                            rule.scope.cohort?.value in listOf(null, "unknown")
                        )
            }
    }

    fun isConfigVersionApplied(@Suppress("unused") configVersion: String): Boolean {
        synchronized(lock) {
            return false
        }
    }

    /**
     * Compares by reference, not equals, so only the exact store instance given at creation
     * matches.
     */
    fun usesContextStore(candidate: ContextStore): Boolean = contextStore === candidate

    fun reset() {
        coordinator.clearConfig()
        // Entering the empty block waits for any thread inside a synchronized(lock) section, so
        // reset returns only after that section ends.
        synchronized(lock) {
            // Waits until no other thread holds the lock.
        }
    }

    companion object {
        fun createStartup(
            startup: NetworkExperienceStartupConfiguration,
            bundledCatalog: HostRuleSet,
            contextStore: ContextStore,
            nowMillis: () -> Long = { System.currentTimeMillis() },
        ): NetworkConfigRefresher {
            // Throws IllegalArgumentException if the window is closed at the current time, before
            // the store's observing flag changes.
            require(startup.isWindowOpen(nowMillis()))
            contextStore.isObserving = startup.isEnabled
            val coordinator = ConfigHolder.create(contextStore)
            coordinator.setConfig(startup.configuration)
            return NetworkConfigRefresher(
                overrideConfig = null,
                bundledCatalog = bundledCatalog,
                contextStore = contextStore,
                coordinator = coordinator,
                reserved = null,
                nowMillis = nowMillis,
                monotonicMillis = { SystemClock.elapsedRealtime() },
            )
        }
    }
}
