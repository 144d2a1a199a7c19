/*
 * Page-enter callback for thinking pages: entering one moves the pager forward, unless the pager
 * is already at its end.
 */
package com.solvilix.biz.pg.daily.paper.writing

import com.solvilix.lib.anr.mt.MethodTrace

class ThinkingPageEnter(private val config: ThinkingPageConfig) : () -> Unit {

    override fun invoke() {
        MethodTrace.enter(6872)
        if (!config.activity.trainingPager.isAtEnd) {
            config.activity.trainingPager.advance()
        }
        MethodTrace.exit(6872)
    }
}
