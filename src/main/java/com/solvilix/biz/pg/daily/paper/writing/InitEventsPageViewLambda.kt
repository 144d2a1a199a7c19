/*
 * Builds the view for a learning page by passing the parent to whichever of the activity's create
 * methods matches the page's type.
 */
package com.solvilix.biz.pg.daily.paper.writing

import android.view.View
import android.view.ViewGroup
import com.solvilix.biz.pg.daily.paper.writing.components.training.model.ILearningPage
import com.solvilix.biz.pg.daily.paper.writing.components.training.model.QuestionPage
import com.solvilix.biz.pg.daily.paper.writing.components.training.model.ThinkingPage
import com.solvilix.biz.pg.daily.paper.writing.components.training.model.TranslationPage
import com.solvilix.lib.anr.mt.MethodTrace

internal class InitEventsPageViewLambda(private val outer: InitEventsLambda) : (ViewGroup, ILearningPage, Int) -> View {

    override fun invoke(parent: ViewGroup, page: ILearningPage, index: Int): View {
        MethodTrace.enter(6893)
        // Any page that is not a thinking, translation or question page, including a summary node,
        // gets the summary view, and the index is never read.
        val result = when (page) {
            is ThinkingPage -> outer.activity.createThinkingPage(parent)
            is TranslationPage -> outer.activity.createTranslationPage(parent)
            is QuestionPage -> outer.activity.createQuestionPage(parent)
            else -> outer.activity.createSummaryPage(parent)
        }
        MethodTrace.exit(6893)
        return result
    }
}
