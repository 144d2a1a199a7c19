/*
 * Success callback that makes the service's entry view visible once entry data arrives.
 */
package com.solvilix.bay.biz.words.speed.main.home.k12

import android.view.View
import entrydata.EntryDataTriple

class FetchDataOnSuccess(private val service: K12ModeHomeEntryViewService) : (EntryDataTriple) -> Unit {
    override fun invoke(data: EntryDataTriple) {
        // With both second and third parts null, next-turn info is fetched first; that
        // asynchronous request may later hide the view again.
        if (data.second == null && data.third == null) {
            service.fetchNextTurnInfo()
        }
        service.mPgModeEntryView.visibility = View.VISIBLE
    }
}
