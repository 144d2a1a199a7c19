/*
 * Word-tap callback for translation pages: it forwards the tapped view and word to the activity's
 * event tracking.
 */
package com.solvilix.biz.pg.daily.paper.writing

import android.view.View
import com.solvilix.lib.anr.mt.MethodTrace

class TranslationWordClick(private val config: TranslationPageConfig) : (View, String) -> Unit {

    override fun invoke(view: View, word: String) {
        MethodTrace.enter(6881)
        config.activity.trackViewEvent(view, word)
        MethodTrace.exit(6881)
    }
}
