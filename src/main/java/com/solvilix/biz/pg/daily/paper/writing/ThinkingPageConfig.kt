/*
 * Sets up a thinking page holder with a page-enter callback and a word-tap callback. Both are
 * built with this config, so they reach the same activity.
 */
package com.solvilix.biz.pg.daily.paper.writing

import com.solvilix.biz.pg.daily.paper.writing.components.training.holders.ThinkingPageHolder
import com.solvilix.lib.anr.mt.MethodTrace

class ThinkingPageConfig(val activity: WritingTrainingActivity) : (ThinkingPageHolder.Options) -> Unit {

    override fun invoke(options: ThinkingPageHolder.Options) {
        MethodTrace.enter(6878)
        options.onPageEnter(ThinkingPageEnter(this))
        options.onWordClick(ThinkingWordClick(this))
        MethodTrace.exit(6878)
    }
}
