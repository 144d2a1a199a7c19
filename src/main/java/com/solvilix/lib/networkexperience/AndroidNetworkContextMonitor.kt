/*
 * Starts and stops an AndroidNetworkSource and forwards the network facts it reports into a
 * ContextStore. Session ids make sure that reports from an earlier, stopped or failed start are
 * dropped. stateLock serializes start and stop, while factsLock guards started, listening and
 * sessionId together with the source callback. A callback arriving while source.start runs is
 * therefore not blocked by stateLock, and its facts are buffered until the start result is known.
 */
package com.solvilix.lib.networkexperience

import android.app.Application

internal class AndroidNetworkContextMonitor private constructor(
    private val store: ContextStore,
    private val source: NetworkFactSource,
) {
    constructor(
        application: Application,
        store: ContextStore,
    ) : this(
        store = store,
        source = AndroidNetworkSource(application) { store.isObserving },
    )

    private val stateLock = Any()
    private val factsLock = Any()
    private var started = false
    private var listening = false
    private var sessionId = 0L

    /**
     * Returns true when already started or when the source started in default-callback or legacy
     * mode, and false only when the source failed or threw.
     */
    fun start(): Boolean = synchronized(stateLock) {
        val startingSession = synchronized(factsLock) {
            if (started) {
                return true
            }
            started = true
            listening = true
            sessionId = nextSession(sessionId)
            sessionId
        }

        // Facts reported before the source has resolved its start mode are buffered and replayed afterwards.
        var sourceResolved = false
        val factsDuringStart = mutableListOf<ObservedNetworkPath>()
        // A RuntimeException thrown by source.start is handled exactly like a FAILED result.
        val result = try {
            source.start { facts ->
                synchronized(factsLock) {
                    if (started && listening && sessionId == startingSession) {
                        if (sourceResolved) {
                            store.observe(facts)
                        } else {
                            factsDuringStart += facts
                        }
                    }
                }
            }
        } catch (_: RuntimeException) {
            AndroidNetworkSourceStartResult.FAILED
        }

        synchronized(factsLock) {
            sourceResolved = true
            when (result) {
                AndroidNetworkSourceStartResult.DEFAULT_CALLBACK -> {
                    factsDuringStart.forEach(store::observe)
                    true
                }

                // Buffered facts are kept, but the monitor returns to not started and the session
                // advances. Any later report from this source is then dropped, and a later start()
                // call runs the source again.
                AndroidNetworkSourceStartResult.LEGACY_CONSERVATIVE -> {
                    factsDuringStart.forEach(store::observe)
                    started = false
                    listening = false
                    sessionId = nextSession(sessionId)
                    true
                }

                AndroidNetworkSourceStartResult.FAILED -> {
                    started = false
                    listening = false
                    sessionId = nextSession(sessionId)
                    false
                }
            }
        }
    }

    fun stop() {
        synchronized(stateLock) {
            synchronized(factsLock) {
                if (!started) {
                    return
                }
                started = false
                listening = false
                sessionId = nextSession(sessionId)
            }

            try {
                source.stop()
            } catch (_: RuntimeException) {
                // Failures from the source are ignored so that stop never throws.
            }
        }
    }

    private companion object {
        // Session ids wrap around to 0 after Long.MAX_VALUE.
        private fun nextSession(current: Long): Long {
            return if (current == Long.MAX_VALUE) {
                0L
            } else {
                current + 1L
            }
        }
    }
}
