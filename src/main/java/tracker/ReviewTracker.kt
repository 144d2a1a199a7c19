package tracker

import tracking.analytics.Tracker

/** Reports how long the user reviewed a plan's glossary words. */
object ReviewTracker {

    fun trackReviewDuration(planId: String, seconds: Double) {
        Tracker.getDefault().newEvent("cet_words_review_duration").addProperty("plan_id", planId)
            .addProperty("duration", seconds).send()
    }
}
