/*
 * Result callback for the summary page: true opens the summary view, and false closes it and
 * returns the pager to the queue's current node.
 */
package com.solvilix.biz.pg.daily.paper.writing

import com.solvilix.lib.anr.mt.MethodTrace

/**
 *
 * 总结页面的结果回调
 *
 **/

internal class SummaryResultCallback(private val config: SummaryPageConfig) : (Boolean) -> Unit {

    override fun invoke(isSubCompleted: Boolean) {
        MethodTrace.enter(6866)
        if (isSubCompleted) {
            config.activity.openSummaryView()
        } else {
            config.activity.closeSummaryView()
            // The node is shown after the view closes, so the pager displays the node that is
            // still current in the learning queue.
            config.activity.trainingPager.showNode(config.activity.learningQueueManager.currentNode)
        }
        MethodTrace.exit(6866)
    }
}
