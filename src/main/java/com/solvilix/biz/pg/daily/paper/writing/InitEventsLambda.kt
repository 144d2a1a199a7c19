/*
 * Sets up a learning-page component builder with two hooks: one creates the view for a page and
 * one reacts when a page is shown. Both hooks reach the activity through this object.
 */
package com.solvilix.biz.pg.daily.paper.writing

import com.solvilix.biz.pg.daily.paper.writing.components.training.ComponentLearningPage
import com.solvilix.biz.pg.daily.paper.writing.components.training.model.ILearningPage
import com.solvilix.lib.anr.mt.MethodTrace

internal class InitEventsLambda(val activity: WritingTrainingActivity) : (ComponentLearningPage<ILearningPage>.Builder) -> Unit {

    override fun invoke(builder: ComponentLearningPage<ILearningPage>.Builder) {
        MethodTrace.enter(6899)
        builder.onCreateView(InitEventsPageViewLambda(this))
        builder.onPageShown(InitEventsPageShownLambda(this))
        MethodTrace.exit(6899)
    }
}
