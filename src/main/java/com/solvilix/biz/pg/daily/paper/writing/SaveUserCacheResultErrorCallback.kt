/*
 * Handles a failed user-cache save by logging the exception message, or Unknown Error when the
 * exception or its message is null, and then passing the exception to ErrorHandler.
 */
package com.solvilix.biz.pg.daily.paper.writing

import android.util.Log
import com.solvilix.base.http.exception.RespException
import com.solvilix.biz.common.error.ErrorHandler
import com.solvilix.lib.anr.mt.MethodTrace

internal object SaveUserCacheResultErrorCallback : (RespException?) -> Unit {

    override fun invoke(exception: RespException?) {
        MethodTrace.enter(6951)
        Log.d("WritingTrainingX", "error ${exception?.message ?: "Unknown Error"}")
        ErrorHandler.handle(exception)
        MethodTrace.exit(6951)
    }
}
