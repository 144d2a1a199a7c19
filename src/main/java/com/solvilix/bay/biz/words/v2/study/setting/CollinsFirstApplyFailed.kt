/*
 * Failure handler for toggling the setting: calls autoPlayEnabled.n with the opposite of enable,
 * then logs the error message.
 */
package com.solvilix.bay.biz.words.v2.study.setting

import logging.Logger

internal class CollinsFirstApplyFailed(
    private val viewModel: QuickSettingViewModel,
    private val enable: Boolean
) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        viewModel.autoPlayEnabled.n(!enable)
        Logger.log("StudySettingViewModel", "setCollinsFirst error: ${error?.message ?: ""}")
    }
}
