package com.solvilix.lib.networkexperience

/**
 * Holds the current remote config under a lock so that readers get a
 * consistent [TimedTarget]. Every change bumps a generation counter.
 */
internal class ConfigHolder private constructor(
    private val contextStore: ContextStore
) {
    private val lock = Any()

    private var config: RemoteConfig? = null
    private var configTag: String? = null
    /**
     * Bumped on every set or clear, even when the same config is set again.
     */
    private var generation: Long = 0L

    fun setConfig(config: RemoteConfig) {
        synchronized(lock) {
            this.config = config
            // A new config drops the previous tag.
            this.configTag = null
            bumpGeneration()
        }
    }

    /**
     * Returns a snapshot with the cached [RemoteConfig] if it has not
     * expired (`nowMillis < ttlMillis`), otherwise a snapshot without a
     * config. Both carry the current generation.
     */
    fun snapshot(nowMillis: Long): TimedTarget {
        synchronized(lock) {
            val c = config
            // An expired config stays stored; only the snapshot leaves it out. ttlMillis is
            // compared as an absolute time against nowMillis.
            return if (c != null && nowMillis < c.ttlMillis) {
                TimedTarget.create(c, configTag, generation)
            } else {
                TimedTarget.create(null, null, generation)
            }
        }
    }

    fun clearConfig() {
        synchronized(lock) {
            config = null
            configTag = null
            bumpGeneration()
        }
    }

    private fun bumpGeneration() {
        // Stops at Long.MAX_VALUE instead of wrapping negative, so the generation never decreases.
        if (generation < Long.MAX_VALUE) {
            generation += 1L
        }
    }

    companion object {
        fun create(contextStore: ContextStore): ConfigHolder {
            return ConfigHolder(contextStore)
        }
    }
}
