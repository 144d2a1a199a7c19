/*
 * Sends analytics events for the Grammy screens through the default Tracker. Each method builds
 * one named event and attaches the bundle id and bundle name. trackContentView also adds a source,
 * and every method sends the event right away.
 */
package app.grammy.track

import tracking.analytics.Tracker

/**
 * The private constructor together with the holder object means callers can only use the single
 * shared instance from obtain.
 */
class GrammyTracker private constructor() {

    companion object {
        private val INSTANCE: GrammyTracker = InstanceHolder.instance

        @JvmStatic fun obtain(): GrammyTracker = INSTANCE
    }

    private object InstanceHolder {
        val instance = GrammyTracker()
    }

    fun trackPageView(bundleId: String?, bundleTitle: String?) {
        Tracker.getDefault().apply {
            newEvent("Listen_GrammyNative_PV").apply {
                // Null ids or titles are handed to addProperty as they are; nothing is checked or
                // defaulted here.
                addProperty("bundleID", bundleId)
                addProperty("bundle_name", bundleTitle)
                send()
            }
        }
    }

    fun trackTryClick(bundleId: String?, bundleTitle: String?) {
        Tracker.getDefault().apply {
            newEvent("Listen_GrammyNative_TryClick").apply {
                addProperty("bundleID", bundleId)
                addProperty("bundle_name", bundleTitle)
                send()
            }
        }
    }

    fun trackPayClick(bundleId: String?, bundleTitle: String?) {
        Tracker.getDefault().apply {
            newEvent("Listen_GrammyNative_PayClick").apply {
                addProperty("bundleID", bundleId)
                addProperty("bundle_name", bundleTitle)
                send()
            }
        }
    }

    fun trackContentView(bundleId: String?, bundleTitle: String?, trackPageSource: String?) {
        Tracker.getDefault().apply {
            newEvent("Grammy_ContentView").apply {
                addProperty("bundleID", bundleId)
                addProperty("bundle_name", bundleTitle)
                // Only this event carries a source property.
                addProperty("source", trackPageSource)
                send()
            }
        }
    }
}
