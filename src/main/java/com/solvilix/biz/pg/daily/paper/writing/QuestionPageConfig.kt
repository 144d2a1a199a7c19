/*
 * Sets up a question page holder by registering four callbacks for audio, submit, retry and word
 * taps. Each callback is built with this config, so all of them act on the same activity.
 */
package com.solvilix.biz.pg.daily.paper.writing

import com.solvilix.biz.pg.daily.paper.writing.components.training.holders.QuestionPageHolder
import com.solvilix.lib.anr.mt.MethodTrace

class QuestionPageConfig(val activity: WritingTrainingActivity) : (QuestionPageHolder.Options) -> Unit {

    override fun invoke(options: QuestionPageHolder.Options) {
        MethodTrace.enter(6860)
        options.onAudioClick(QuestionAudioClick(this))
        options.onSubmit(QuestionSubmit(this))
        options.onRetry(QuestionRetry(this))
        options.onWordClick(QuestionWordClick(this))
        MethodTrace.exit(6860)
    }
}
