package app.init3

import registry.ComponentRegistry
import tracking.analytics.Tracker

/**
 * Makes sure the analytics tracker exists and hands it to the registry for the modules that
 * look it up there.
 */
class AnalyticsInitializer {

    fun register(registry: ComponentRegistry) {
        Tracker.init()
        registry.register(Tracker::class.java, Tracker.getDefault())
    }
}
