/*
 * An error callback of type (Throwable?) -> Unit, constructed with a LearningSettingPresenter.
 */
package com.solvilix.bay.biz.words.speed.setting.mvp.presenter

internal class ReloadBookFailure(
    presenter: LearningSettingPresenter
) : (Throwable?) -> Unit {
    override fun invoke(err: Throwable?) {
        throw NullPointerException()
    }
}
