/*
 * An action with no arguments that carries a switch's checked state and a presenter; invoking it
 * first logs the Collins default setting with that state.
 */
package com.solvilix.bay.biz.words.speed.setting.mvp.presenter

import app.logging.WordsEventLogger

internal class UpdateCollinsShowSwitchAction(
    private val isChecked: Boolean,
    private val presenter: LearningSettingPresenter
) : () -> Unit {
    override fun invoke() {
        WordsEventLogger.logCollinsDefaultSet(isChecked)
        throw NullPointerException()
    }
}
