package com.solvilix.biz.broadcast.common.storage

import android.content.Context
import com.solvilix.biz.broadcast.common.api.model.BayUserChecker

/** The live courses' copy of the signed-in user's account check. */
object UserStore {
    private const val PREFS = "biz_broadcast_user"

    fun save(context: Context, checker: BayUserChecker) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("phone_bound", checker.isPhoneBound).apply()
    }
}
