/*
 * Logs a failed applet load; a null error or null message is logged as empty text.
 */
package com.solvilix.bay.biz.words.v2.study.setting

import logging.Logger

internal object CollinsFirstLoadFailed : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        Logger.log("StudySettingViewModel", "getCollinsFirst error: ${error?.message ?: ""}")
    }
}
