/*
 * Builds an OkHttp event listener for each call whose URL matches a catalog rule, turning request
 * snapshots into probe contexts for the sink. The network and identity snapshots are captured when
 * the listener runs onStarted. The startup configuration is read through the supplied function
 * each time tracking or response hosts are checked. Any failure while building is reported as
 * observation loss, and the call then gets a no-op listener.
 */
package com.solvilix.lib.networkexperience

import okhttp3.Call
import okhttp3.EventListener

/** Creates OkHttp event listeners that observe requests to catalogued targets. */
class NetworkRequestObservationFactory private constructor(
    private val catalog: HostRuleSet,
    private val store: ContextStore,
    private val resolverSource: ResolverSource,
    private val sink: NetworkEventSink,
    private val requestIdentityProvider: SnapshotProvider,
    private val onObservationLoss: () -> Unit,
    private val startup: () -> NetworkExperienceStartupConfiguration?,
) : EventListener.Factory {
    override fun create(call: Call): EventListener {
        try {
            // Tagged requests and requests matching no catalog rule get OkHttp's no-op listener,
            // so they are never observed.
            if (hasTag(call.request())) return EventListener.NONE
            val target = catalog.findRule(call.request().url) ?: return EventListener.NONE
            var identity: ClientIdentity? = null
            var network: NetworkInfo2? = null
            // The listener calls this with a connection id, which becomes the tracker's start
            // time. It returns null, so no tracking happens, unless startup is enabled, its window
            // is open now, an allowlist entry matches the target, and a start network was
            // captured.
            val connectionTracker = { connectionId: Long ->
                val startupConfiguration = startup()
                val configuredTargets = startupConfiguration
                    ?.takeIf { it.isEnabled && it.isWindowOpen(System.currentTimeMillis()) }
                    ?.configuration
                    ?.allowlist
                    ?.targets
                val dynamicProbeAllowed = configuredTargets?.any {
                    // Example: a target with host a and route r matches an entry for host a whose
                    // fallbackHost is null or r. It does not match one whose fallbackHost is s.
                    it.host == target.host && (it.fallbackHost == null || it.fallbackHost == target.routeId)
                } == true
                val currentNetwork = network
                if (!dynamicProbeAllowed || currentNetwork == null) {
                    null
                } else {
                    // The !! assertions hold here because dynamicProbeAllowed can only be true
                    // when the startup configuration is non-null.
                    ConnectionTracker(
                        startNetwork = currentNetwork,
                        currentNetwork = { store.snapshot(resolverSource) },
                        startTimeNanos = connectionId,
                        allowedHost = { host ->
                            catalog.allows(host, null) && startupConfiguration!!.configuration.allowlist.targets
                                .any { it.host == host }
                        },
                        extras = startupConfiguration!!.fallback,
                    )
                }
            }
            // Response hosts pass when the catalog allows them and, if startup supplies an
            // allowlist, that allowlist lists them. With no configuration, null != false holds, so
            // every catalog-allowed host passes.
            val listener = OkHttpRequestSnapshotEventListener(
                sink = com.solvilix.lib.networkexperience.EventListener { snapshot ->
                    val currentIdentity = identity; val currentNetwork = network
                    // Both values stay null until onStarted runs, so snapshots arriving earlier
                    // are dropped rather than sent without context.
                    if (currentIdentity == null || currentNetwork == null) return@EventListener
                    sink.onObservation(NetworkProbeContext.create(snapshot, target, currentNetwork, currentIdentity))
                },
                monotonicClock = { System.nanoTime() },
                wallClock = { System.currentTimeMillis() },
                onStarted = {
                    network = store.snapshot(resolverSource)
                    identity = requestIdentityProvider.snapshot()
                },
                onObservationLoss = { reportLoss() },
                sceneFactory = connectionTracker,
                responseHostAllowed = { host ->
                    catalog.allows(host, null) && startup()?.configuration?.allowlist?.targets
                        ?.any { it.host == host } != false
                },
            )
            // The wrapper gets the raw loss callback, not reportLoss.
            return DraftDocument(listener, onObservationLoss)
        } catch (error: Exception) {
            reportLoss()
            return EventListener.NONE
        } catch (error: LinkageError) {
            reportLoss()
            return EventListener.NONE
        } catch (error: AssertionError) {
            reportLoss()
            return EventListener.NONE
        }
    }

    /**
     * Swallows the same error types that create catches, so a throwing loss callback cannot escape
     * create's catch blocks.
     */
    private fun reportLoss() {
        try {
            onObservationLoss()
        } catch (
            error: Exception,
        ) {
        } catch (
            error: LinkageError,
        ) {
        } catch (
            error: AssertionError,
        ) {
        }
    }

    companion object {
        fun create(
            catalog: HostRuleSet,
            store: ContextStore,
            resolverSource: ResolverSource,
            sink: NetworkEventSink,
            requestIdentityProvider: SnapshotProvider,
            onObservationLoss: () -> Unit = {},
            startup: () -> NetworkExperienceStartupConfiguration? = { null },
        ) = NetworkRequestObservationFactory(
            catalog,
            store,
            resolverSource,
            sink,
            requestIdentityProvider,
            onObservationLoss,
            startup,
        )
    }
}
