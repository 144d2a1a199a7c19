/*
 * Error callback that hides the service's entry view for any throwable, including null.
 */
package com.solvilix.bay.biz.words.speed.main.home.k12

import android.view.View

class FetchDataOnError(private val service: K12ModeHomeEntryViewService) : (Throwable?) -> Unit {
    override fun invoke(t: Throwable?) {
        service.mPgModeEntryView.visibility = View.GONE
    }
}
