/*
 * Submit callback for question pages. A non-blank checked-ids string sends the node back into the
 * practice loop. A blank one completes the node, may queue a new summary node, updates progress
 * and refreshes the page. After either branch, a pending summary whose conditions are met gets its
 * contents built.
 */
package com.solvilix.biz.pg.daily.paper.writing

import android.util.Log
import com.solvilix.biz.pg.daily.paper.writing.util.SummaryContentBuilder
import com.solvilix.biz.pg.daily.paper.writing.components.training.model.SummaryNode
import com.solvilix.lib.anr.mt.MethodTrace

/**
 *
 * QuestionPage 中问题提交完成的回调
 *
 **/

internal class QuestionSubmit(private val config: QuestionPageConfig) : (String, String) -> Unit {

    override fun invoke(trainingNodeId: String, hasCheckedIds: String) {
        MethodTrace.enter(6851)
        // The checked ids arrive as one string, and only empty or whitespace counts as blank; for
        // example, "" or "  " takes the completion branch.
        if (hasCheckedIds.isNotBlank()) {
            config.activity.resumePracticeLoop(trainingNodeId, hasCheckedIds)
            config.activity.refreshPage()
        } else {
            config.activity.completeNode(trainingNodeId)
            //  如果存在总结项；则尝试创建总结队列对象
            if (config.activity.isSummaryEnabled
                    && config.activity.isDataReady
                    && config.activity.learningQueueManager.isQueueReady) {
                Log.d("WritingTrainingX", "summary: json----> ${config.activity.json}")
                // Summary contents are built from the activity's summary data and its training
                // list.
                val contents = SummaryContentBuilder.build(config.activity, config.activity.summaryData, config.activity.trains)
                config.activity.learningQueueManager.addNode(SummaryNode(list = contents))
            }
            //  更新进度
            config.activity.updateProgress(config.activity.learningQueueManager.progress)
            //  刷新显示
            config.activity.refreshPage()
        }
        // This check runs after both branches. It passes when summaries are disabled, or are
        // enabled and completed: enabled=false passes, while enabled=true with completed=false
        // fails.
        if ((!config.activity.isSummaryEnabled || (config.activity.isSummaryEnabled && config.activity.isSummaryCompleted))
                && config.activity.learningQueueManager.isSummaryPending) {
            //  如果总结待定；则创建总结内容
            Log.d("WritingTrainingX", "summary: json----> ${config.activity.json}")
            // This is the same builder call as above, but the contents fill the already pending
            // summary instead of adding a new node.
            val contents = SummaryContentBuilder.build(config.activity, config.activity.summaryData, config.activity.trains)
            config.activity.learningQueueManager.setSummaryContents(contents)
        }
        MethodTrace.exit(6851)
    }
}
