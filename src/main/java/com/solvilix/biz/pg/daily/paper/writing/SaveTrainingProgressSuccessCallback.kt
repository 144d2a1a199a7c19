package com.solvilix.biz.pg.daily.paper.writing

import android.util.Log
import com.google.gson.JsonElement
import com.solvilix.lib.anr.mt.MethodTrace

/**
 * Handles a successful training-progress save by logging one debug line. It ignores the returned
 * JSON element, so nothing else happens on success.
 */
internal object SaveTrainingProgressSuccessCallback : (JsonElement) -> Unit {

    override fun invoke(element: JsonElement) {
        MethodTrace.enter(6940)
        Log.d("WritingTrainingX", "saveTrainingProgress success")
        MethodTrace.exit(6940)
    }
}
