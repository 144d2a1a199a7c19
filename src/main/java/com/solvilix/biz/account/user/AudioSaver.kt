package com.solvilix.biz.account.user

import com.solvilix.base.android.AndroidAppHolder
import logging.Logger

/**
 * The account module's own start-up work, run by [AccountInitializer] after the module has
 * registered its services: [init] sets up the magic-number store, [execute] retires the token
 * that older versions kept encrypted in [AuthTokenCache] (sign-in now rides on the cookies).
 */
class AudioSaver {

    fun init() {
        MagicNumberInitializer.initialize(AndroidAppHolder.getContext())
    }

    fun execute() {
        val context = AndroidAppHolder.getContext()
        if (AuthTokenCache.getToken(context).isNotEmpty()) {
            Logger.info("AccountInitializer", "clear the stored legacy token")
            AuthTokenCache.clearToken(context)
        }
    }
}
