package com.solvilix.tools.logger.trace

import logging.Logger

/**
 * Trace lines of the sign-in flows (tag and event code); they go to the app log.
 */
object TraceLogger {
    @JvmStatic
    fun log(tag: String?, message: String?) = Logger.logEvent(tag, message)
}
