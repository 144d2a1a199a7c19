package com.solvilix.lib.log

import logging.Logger

/**
 * The app log under the name the start and sign-in code use; it writes through [Logger].
 */
object AppLogger {
    @JvmStatic
    fun log(tag: String?, message: String?) = Logger.log(tag, message)

    @JvmStatic
    fun d(tag: String?, message: String?) = Logger.d(tag, message)

    @JvmStatic
    fun debug(tag: String?, message: String?) = Logger.debug(tag, message)

    @JvmStatic
    fun info(tag: String?, message: String?) = Logger.info(tag, message)

    @JvmStatic
    @JvmOverloads
    fun error(tag: String?, message: String?, cause: Throwable? = null) = Logger.error(tag, message, cause)

    @JvmStatic
    fun logError(tag: String?, cause: Throwable?) = Logger.logThrowable(tag, cause)

    @JvmStatic
    fun flush(sync: Boolean) = Logger.flush(sync)
}
