/*
 * Configures a translation page holder builder by registering a callback, an action and a second
 * callback, each built around this object so that it can reach the training activity.
 */
package com.solvilix.biz.pg.daily.paper.writing

import com.solvilix.biz.pg.daily.paper.writing.components.training.holders.TranslationPageHolder
import com.solvilix.lib.anr.mt.MethodTrace

internal class CreateTranslationPageLambda(val activity: WritingTrainingActivity) : (TranslationPageHolder.Builder) -> Unit {

    override fun invoke(builder: TranslationPageHolder.Builder) {
        MethodTrace.enter(6890)
        builder.callback(TranslationPageCallback1(this))
        builder.action(TranslationPageCallback2(this))
        builder.secondCallback(TranslationPageCallback3(this))
        MethodTrace.exit(6890)
    }
}
