package tracking

import tracking.analytics.Tracker

/** Reports what the user does on the CET words round's finish screen, by plan. */
object CetWordsTracker {

    fun trackFinishShow(planId: String) = track("cet_words_finish_show", planId)

    fun trackReviewClick(planId: String) = track("cet_words_finish_review_click", planId)

    private fun track(name: String, planId: String) {
        Tracker.getDefault().newEvent(name).addProperty("plan_id", planId).send()
    }
}
