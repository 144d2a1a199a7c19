/*
 * Sends one analytics event named kaoyan_external_pdf_import for each ImportTrackEvent. Every
 * entry of the event's analytics map is added as a property before sending.
 */
package com.solvilix.kaoyan.externalpdf

import tracking.analytics.KibTracker
import tracking.analytics.Tracker

internal object ExternalPdfImportTracker {
    fun track(event: ImportTrackEvent) {
        val tracker = Tracker.getInstance(KibTracker::class.java)
        val analyticsEvent = tracker.newEvent("kaoyan_external_pdf_import")
        event.toAnalyticsMap().forEach { (key, value) ->
            analyticsEvent.addProperty(key, value)
        }
        analyticsEvent.send()
    }
}
