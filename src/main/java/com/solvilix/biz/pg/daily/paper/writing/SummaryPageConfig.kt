/*
 * Sets up a summary page holder with a word-tap callback and a result callback. Both are built
 * with this config, so they reach the same activity.
 */
package com.solvilix.biz.pg.daily.paper.writing

import com.solvilix.biz.pg.daily.paper.writing.components.training.holders.SummaryPageHolder
import com.solvilix.lib.anr.mt.MethodTrace

class SummaryPageConfig(val activity: WritingTrainingActivity) : (SummaryPageHolder.Options) -> Unit {

    override fun invoke(options: SummaryPageHolder.Options) {
        MethodTrace.enter(6869)
        options.onWordClick(SummaryWordClick(this))
        options.onResult(SummaryResultCallback(this))
        MethodTrace.exit(6869)
    }

}
