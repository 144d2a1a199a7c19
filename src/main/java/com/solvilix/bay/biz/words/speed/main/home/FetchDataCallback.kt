/*
 * Adapts a nullable Checkin to CheckinView: the day index and a status match against
 * "HAVE_CHECKIN" become the view model. A checked-in status also posts a CheckinEvent, and the day
 * index is passed to the tracker. A null result shows the greeting state (0 days, not checked in).
 */
package com.solvilix.bay.biz.words.speed.main.home

import bus.EventBus as BusProvider
import com.solvilix.bay.biz.words.v2.study.track.LearnBehaviorTracker
import com.solvilix.biz.checkin.sdk.v3.Checkin
import events.CheckinEvent

internal class FetchDataCallback(private val view: CheckinView) : (Checkin?) -> Unit {
    override fun invoke(checkin: Checkin?) {
        if (checkin != null) {
            view.setData(
                CheckinView.ViewModel(
                    checkin.checkinDaysIndex,
                    "HAVE_CHECKIN" == checkin.status
                )
            )
            if ("HAVE_CHECKIN" == checkin.status) {
                BusProvider.post(CheckinEvent())
            }
            LearnBehaviorTracker.updateCheckinDays(checkin.checkinDaysIndex)
        } else {
            view.setData(CheckinView.ViewModel(0, false))
        }
    }
}
