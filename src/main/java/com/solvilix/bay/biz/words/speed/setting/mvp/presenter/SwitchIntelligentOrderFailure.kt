/*
 * An error callback that keeps the switch's isChecked state together with the error it receives.
 */
package com.solvilix.bay.biz.words.speed.setting.mvp.presenter

internal class SwitchIntelligentOrderFailure(
    presenter: LearningSettingPresenter,
    private val isChecked: Boolean
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        throw NullPointerException()
    }
}
