/*
 * Retry-button callback for question pages: it either redraws the learning queue's current node or
 * moves the pager forward one page.
 */
package com.solvilix.biz.pg.daily.paper.writing

import com.solvilix.lib.anr.mt.MethodTrace

/**
 *
 * QuestionPage 中重试按钮点击回调
 *
 **/

internal class QuestionRetry(private val config: QuestionPageConfig) : () -> Unit {

    override fun invoke() {
        MethodTrace.enter(6854)
        // If the pager is at its end or a summary is pending, the pager does not advance and shows
        // the queue's current node again.
        if (config.activity.trainingPager.isAtEnd || config.activity.learningQueueManager.isSummaryPending) {
            //  展示当前页面；刷新当前页面
            config.activity.trainingPager.showNode(config.activity.learningQueueManager.currentNode)
        } else {
            //  跳转到下一页
            config.activity.trainingPager.advance()
        }
        MethodTrace.exit(6854)
    }
}
