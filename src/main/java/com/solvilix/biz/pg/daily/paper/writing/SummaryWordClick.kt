/*
 * Word-tap callback for summary pages: it forwards the tapped view and word to the activity's
 * event tracking.
 */
package com.solvilix.biz.pg.daily.paper.writing

import android.view.View
import com.solvilix.lib.anr.mt.MethodTrace

class SummaryWordClick(private val config: SummaryPageConfig) : (View, String) -> Unit {

    override fun invoke(view: View, word: String) {
        MethodTrace.enter(6863)
        config.activity.trackViewEvent(view, word)
        MethodTrace.exit(6863)
    }
}
