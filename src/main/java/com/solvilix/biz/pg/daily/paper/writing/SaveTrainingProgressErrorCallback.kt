/*
 * Handles a failed training-progress save by logging a debug line under the WritingTrainingX tag,
 * then passing the possibly null exception unchanged to ErrorHandler.
 */
package com.solvilix.biz.pg.daily.paper.writing

import android.util.Log
import com.solvilix.base.http.exception.RespException
import com.solvilix.biz.common.error.ErrorHandler
import com.solvilix.lib.anr.mt.MethodTrace

internal object SaveTrainingProgressErrorCallback : (RespException?) -> Unit {

    override fun invoke(exception: RespException?) {
        MethodTrace.enter(6944)
        Log.d("WritingTrainingX", "saveTrainingProgress error")
        ErrorHandler.handle(exception)
        MethodTrace.exit(6944)
    }
}
