/*
 * Acts on navigation events from the view model. A summary event opens the summary screen for the
 * event's phoneme id without finishing this page, and Close finishes this page.
 */
package com.solvilix.biz.phoneme.phoneme

import kotlinx.coroutines.flow.FlowCollector

/** 总结入口跳转路由。 */
internal class SummaryEventCollector(
    private val activity: PhonemePracticeActivity
) : FlowCollector<SummaryNavigation> {
    override suspend fun emit(value: SummaryNavigation) {
        when (value) {
            is SummaryNavigation.GoPhonemeSummary -> {
                activity.startActivity(
                    PhonemeSummaryActivity.createIntent(activity, value.phonemeId)
                )
            }
            SummaryNavigation.Close -> activity.finish()
        }
    }
}
