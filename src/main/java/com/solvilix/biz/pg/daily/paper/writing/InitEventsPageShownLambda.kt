/*
 * Runs each time the learning component shows a page. It first stops and empties the activity's
 * learning cache manager, then branches on the page's concrete type. Thinking, translation and
 * question pages show the shared progress bar and bind the page to the matching holder. Only the
 * translation branch attaches the cache manager again, to that holder's audio view. A summary node
 * may save the cache, start time and progress, as the queue manager decides, then hides the
 * progress bar and shows the summary.
 */
package com.solvilix.biz.pg.daily.paper.writing

import android.view.ViewGroup
import com.solvilix.biz.base.cview.progress.TrainingProgressbar
import com.solvilix.biz.base.ktx.hide
import com.solvilix.biz.base.ktx.show
import com.solvilix.biz.pg.daily.paper.R
import com.solvilix.biz.pg.daily.paper.writing.components.training.model.ILearningPage
import com.solvilix.biz.pg.daily.paper.writing.components.training.model.QuestionPage
import com.solvilix.biz.pg.daily.paper.writing.components.training.model.SummaryNode
import com.solvilix.biz.pg.daily.paper.writing.components.training.model.ThinkingPage
import com.solvilix.biz.pg.daily.paper.writing.components.training.model.TranslationPage
import com.solvilix.lib.anr.mt.MethodTrace

internal class InitEventsPageShownLambda(private val outer: InitEventsLambda) : (ViewGroup, ILearningPage, Int) -> Unit {

    override fun invoke(parent: ViewGroup, page: ILearningPage, index: Int) {
        MethodTrace.enter(6896)
        // Cancel runs only while the manager is active, but clear runs on every page change, so
        // the translation branch below is the only place where the manager is attached again.
        if (outer.activity.mLearningCacheManager.isActive()) {
            outer.activity.mLearningCacheManager.cancel()
        }
        outer.activity.mLearningCacheManager.clear()

        // A page that matches none of the four types gets no branch and is left with the cache
        // already cleared.
        when (page) {
            is ThinkingPage -> {
                // 显示进度条
                val progressBar: TrainingProgressbar = outer.activity.findViewById(R.id.writing_training_progress_bar)
                progressBar.show()
                // 显示思考页面
                outer.activity.thinkingPageHolder.bind(page)
            }
            is TranslationPage -> {
                // 显示进度条
                val progressBar: TrainingProgressbar = outer.activity.findViewById(R.id.writing_training_progress_bar)
                progressBar.show()

                // 显示翻译页面
                outer.activity.translationPageHolder.bind(page)
                // Binding comes first, so the audio view fetched here is the holder's view after
                // it has been bound to this page.
                outer.activity.mLearningCacheManager.attach(outer.activity.translationPageHolder.audioView(), page.sentenceAudioData)
            }
            is QuestionPage -> {
                // 显示进度条
                val progressBar: TrainingProgressbar = outer.activity.findViewById(R.id.writing_training_progress_bar)
                progressBar.show()

                // 显示主客观题页面
                outer.activity.mQuestionPageHolder.bind(page, outer.activity.mLearningQueueManager.position())
            }
            is SummaryNode -> {
                // The cache save and the start-time stamp always happen together, while the
                // progress save is checked on its own, so either, both or neither may run.
                if (outer.activity.mLearningQueueManager.shouldSaveCache()) {
                    outer.activity.saveUserCache()
                    // 缓存最新的开始时间
                    outer.activity.saveStartTime(System.currentTimeMillis())
                }
                if (outer.activity.mLearningQueueManager.shouldSaveProgress()) {
                    // 保存训练进度
                    outer.activity.saveTrainingProgress()
                }
                // 隐藏进度条
                val progressBar: TrainingProgressbar = outer.activity.findViewById(R.id.writing_training_progress_bar)
                progressBar.hide()

                // 显示总结页面
                outer.activity.showSummary(page)
            }
        }
        MethodTrace.exit(6896)
    }
}
