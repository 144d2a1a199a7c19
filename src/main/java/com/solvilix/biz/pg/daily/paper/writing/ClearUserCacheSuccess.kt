/*
 * Success callback for clearing the user cache: it only writes a debug log line and ignores the
 * response body.
 */
package com.solvilix.biz.pg.daily.paper.writing

import android.util.Log
import com.google.gson.JsonElement
import com.solvilix.lib.anr.mt.MethodTrace

object ClearUserCacheSuccess : (JsonElement) -> Unit {

    override fun invoke(response: JsonElement) {
        MethodTrace.enter(6840)
        Log.d("WritingTrainingX", "clear user cache result")
        MethodTrace.exit(6840)
    }
}
