/*
 * Passes the check-in day index from a check-in result to the learning tracker, and ignores a null
 * result.
 */
package com.solvilix.bay.biz.words.speed.main.home.pgmode

import com.solvilix.bay.biz.words.v2.study.track.LearnBehaviorTracker
import com.solvilix.biz.checkin.sdk.v3.Checkin

/**
 * 更新打卡天数
 */
internal object CheckinDaysCallback : (Checkin?) -> Unit {
    override fun invoke(checkin: Checkin?) {
        if (checkin != null) {
            LearnBehaviorTracker.updateCheckinDays(checkin.checkinDaysIndex)
        }
    }
}
