/*
 * Builds the callback for a check-in result: a non-null Checkin has its day index forwarded to
 * LearnBehaviorTracker, and a null one is ignored.
 */
package com.solvilix.bay.biz.words.speed.main.home.pgmode.v2

import com.solvilix.biz.checkin.sdk.v3.Checkin
import com.solvilix.bay.biz.words.v2.study.track.LearnBehaviorTracker

internal fun PgModeHomeEntryViewV2.fetchCheckinDataCallback(): (Checkin?) -> Unit {
    return { checkin ->
        if (checkin != null) {
            LearnBehaviorTracker.updateCheckinDays(checkin.checkinDaysIndex)
        }
    }
}
