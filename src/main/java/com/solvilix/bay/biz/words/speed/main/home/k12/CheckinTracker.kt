/*
 * Singleton callback for a possibly null check-in: null is ignored, otherwise its check-in day
 * index goes to LearnBehaviorTracker.
 */
package com.solvilix.bay.biz.words.speed.main.home.k12

import com.solvilix.bay.biz.words.v2.study.track.LearnBehaviorTracker
import com.solvilix.biz.checkin.sdk.v3.Checkin

object CheckinTracker : (Checkin?) -> Unit {
    override fun invoke(checkin: Checkin?) {
        checkin?.also {
            LearnBehaviorTracker.updateCheckinDays(it.checkinDaysIndex)
        }
    }
}
