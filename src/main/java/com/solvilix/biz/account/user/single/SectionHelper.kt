package com.solvilix.biz.account.user.single

import logging.Logger

/**
 * Writes each step that the sign-in flow shows to the log, beside the flow's error records.
 */
internal object SectionHelper {
    fun attach(section: SectionLifecycle) {
        Logger.log("LoginSection", "attach " + section.javaClass.simpleName)
    }
}
