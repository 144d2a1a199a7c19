/*
 * Failure callback for clearing the user cache: it logs the error, then hands the exception to the
 * shared error handler.
 */
package com.solvilix.biz.pg.daily.paper.writing

import android.util.Log
import com.solvilix.base.http.exception.RespException
import com.solvilix.biz.common.error.ErrorHandler
import com.solvilix.lib.anr.mt.MethodTrace

object ClearUserCacheFailure : (RespException?) -> Unit {

    override fun invoke(e: RespException?) {
        MethodTrace.enter(6844)
        // If the exception or its message is null, the log uses the fixed fallback text.
        Log.d("PgDailyPaperCache", "清空缓存失败: ${e?.message ?: "Unknown Error!"}")
        ErrorHandler.handle(e)
        MethodTrace.exit(6844)
    }
}
