/*
 * A callback with no arguments, built around a LearningSettingPresenter, for places that expect ()
 * -> Unit.
 */
package com.solvilix.bay.biz.words.speed.setting.mvp.presenter

internal class OnAttachAction(
    private val presenter: LearningSettingPresenter
) : () -> Unit {
    override fun invoke() {
        throw NullPointerException()
    }
}
