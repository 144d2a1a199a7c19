/*
 * Page-enter callback for translation pages: entering one moves the pager forward, unless the
 * pager is already at its end.
 */
package com.solvilix.biz.pg.daily.paper.writing

import com.solvilix.lib.anr.mt.MethodTrace

class TranslationPageEnter(private val config: TranslationPageConfig) : () -> Unit {

    override fun invoke() {
        MethodTrace.enter(6884)
        if (!config.activity.trainingPager.isAtEnd) {
            config.activity.trainingPager.advance()
        }
        MethodTrace.exit(6884)
    }
}
